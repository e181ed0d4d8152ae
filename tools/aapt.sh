#!/usr/bin/env bash
# Unzips the AARs that Maven copied, puts their classes on the class path, and runs Debian's aapt once:
# R.java for the app package and every other R package, plus the binary resource package for Robolectric.
# usage: aapt.sh <basedir> <app package> <extra R packages, colon-separated>
set -euo pipefail
base=$1; pkg=$2; extra=$3
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt.sh: aapt missing (run tools/setup.sh)" >&2; exit 1; }
[ -f "$fw" ] || { echo "aapt.sh: $fw missing (run tools/setup.sh)" >&2; exit 1; }
unpack() { # <aar dir> <unzip root> <classes dir>
  local from=$1 root=$2 classes=$3
  mkdir -p "$root" "$classes"
  for a in "$from"/*.aar; do
    [ -e "$a" ] || continue
    local n; n=$(basename "$a" .aar); local d=$root/$n
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
      # AndroidX Fragment (pulled in by Firebase) goes on the test/run class path only: on the compile
      # class path the Kotlin Android Extensions would bind synthetics to it instead of the support Fragment.
      local c=$classes; [ "$n" = androidx.fragment.fragment ] && c=$t/test-classes
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$c"
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$c"; done
      touch "$d"
    fi
  done
}
unpack "$t/aar-files/main" "$t/aars" "$t/classes"
unpack "$t/aar-files/test" "$t/test-aars" "$t/test-classes"
# R packages: the project's and every AAR's manifest package
pkgs=$(for m in "$t"/aars/*/AndroidManifest.xml; do
  [ -e "$m" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | tr '\n' ':')
res=(-S "$base/src/main/res")
# AndroidX AARs (pulled in by Firebase) repeat the support library's resources under other formats:
# their res is left out, their packages still get an R with the support library's names.
for r in "$t"/aars/*/res; do
  case $r in "$t"/aars/androidx.*) continue;; esac
  [ -d "$r" ] && [ -n "$(ls -A "$r")" ] && res+=(-S "$r")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "${extra}:${pkgs%:}" \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
P
