#!/usr/bin/env bash
# Puts the AARs' classes on the build classpath and makes the resource apk and the R classes with
# Debian's aapt. Usage: prepare-android.sh <src/main> <target> <app package>
set -euo pipefail
MAIN=$1; OUT=$2; PKG=$3
HERE=$(cd "$(dirname "$0")" && pwd)
rm -rf "$OUT/classes" "$OUT/aars" "$OUT/aapt" "$OUT/generated-sources/r"
mkdir -p "$OUT/classes" "$OUT/aars" "$OUT/aapt"
RES=(-S "$MAIN/res"); LIBS=()
[ -d "$MAIN/assets" ] && RES+=(-A "$MAIN/assets")
for aar in "$OUT"/aar-files/*.aar; do
  dir="$OUT/aars/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$OUT/classes"
  done
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  [ -d "$dir/assets" ] && RES+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    LIBS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)=$dir/R.txt")
  fi
done
rm -f "$OUT/classes/module-info.class"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
python3 "$HERE/fix_aar_res.py" "$FRAMEWORK" "$OUT"/aars/*/res
cp "$MAIN/AndroidManifest.xml" "$OUT/aapt/AndroidManifest.xml"
aapt package -f --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$OUT/aapt/AndroidManifest.xml" -I "$FRAMEWORK" "${RES[@]}" \
  -J "$OUT/aapt" --output-text-symbols "$OUT/aapt" -F "$OUT/aapt/resources.ap_"
python3 "$HERE/gen_r.py" "$OUT/aapt/R.txt" "$OUT/generated-sources/r" "$PKG" "$MAIN/java" "${LIBS[@]}"
CONFIG="$OUT/test-classes/com/android/tools"
mkdir -p "$CONFIG"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$OUT/aapt/AndroidManifest.xml" "$OUT/aapt/resources.ap_" "$PKG" > "$CONFIG/test_config.properties"
