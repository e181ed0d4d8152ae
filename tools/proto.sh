#!/usr/bin/env bash
# Generates Java from src/main/proto/*.proto with protoc 2.6.1, the protobuf version of the checked-in
# com.example.onetraktcp.api classes (runtime protobuf-java 2.6.1). src/main/proto/include/ holds the
# schemas of checked-in classes: imported only, no Java is generated from it.
# usage: proto.sh <proto dir> <out dir> <protoc 2.6.1 linux-x86_64 binary (Maven com.google.protobuf:protoc)>
set -euo pipefail
in=$1; out=$2; protoc=$3
mkdir -p "$out"
ls "$in"/*.proto >/dev/null 2>&1 || exit 0
stamp=$out/.generated
if [ -f "$stamp" ] && [ -z "$(find "$in" "$protoc" -newer "$stamp" | head -1)" ]; then exit 0; fi
chmod +x "$protoc"
run=("$protoc")
case $(uname -m) in
  x86_64|amd64) ;;
  *) # protoc 2.6.1 has no build for this CPU: run the x86-64 one under qemu with Debian's x86-64 C library
    x=/usr/x86_64-linux-gnu
    { command -v qemu-x86_64 >/dev/null && [ -f $x/lib64/ld-linux-x86-64.so.2 ]; } \
      || { echo "proto.sh: qemu-x86_64 or $x missing (run tools/setup.sh)" >&2; exit 1; }
    run=(qemu-x86_64 $x/lib64/ld-linux-x86-64.so.2 --inhibit-cache --library-path $x/lib "$protoc") ;;
esac
find "$out" -mindepth 1 -delete
"${run[@]}" -I"$in" -I"$in/include" --java_out="$out" "$in"/*.proto
touch "$stamp"
