#!/usr/bin/env bash
# Builds the staged source root: symlinks to the packages/files of src/main/java named in the layer list.
# usage: layer.sh <src root> <layer list> <out dir>   ('.' in the list, or LAYER_ALL=1, links everything;
# a line '!path' leaves that file or folder out)
set -euo pipefail
src=$(cd "$1" && pwd); list=$2; out=$3
rm -rf "$out"; mkdir -p "$out"
entries=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | grep -v '^$' || true)
excludes=$(printf '%s\n' "$entries" | sed -n 's/^!//p')
entries=$(printf '%s\n' "$entries" | grep -v '^!' || true)
[ "${LAYER_ALL:-0}" = 1 ] && entries=.
for e in $entries; do
  e=${e%/}
  if [ "$e" = . ]; then
    for f in "$src"/*; do ln -sfn "$f" "$out/$(basename "$f")"; done
    continue
  fi
  [ -e "$src/$e" ] || { echo "layer.sh: no such path: $e" >&2; exit 1; }
  # skip entries already covered by a linked parent
  p=$e; covered=0
  while [ "$p" != . ] && [ -n "$p" ]; do
    [ -L "$out/$p" ] && { covered=1; break; }
    p=$(dirname "$p")
  done
  [ $covered = 1 ] && continue
  mkdir -p "$out/$(dirname "$e")"
  ln -sfn "$src/$e" "$out/$e"
done
# Leave out the '!' entries: linked folders on the way are replaced by folders of links.
for x in $excludes; do
  x=${x%/}; p=""
  for part in ${x//\// }; do
    p=${p:+$p/}$part
    if [ "$p" != "$x" ] && [ -L "$out/$p" ]; then
      rm "$out/$p"; mkdir -p "$out/$p"
      for f in "$src/$p"/*; do ln -sfn "$f" "$out/$p/$(basename "$f")"; done
    fi
  done
  rm -rf "${out:?}/$x"
done
