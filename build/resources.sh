#!/usr/bin/env bash
# Android resource step of the Maven build (there is no Android Gradle plugin here).
# Args: project dir, build dir, framework-res.apk. Reads the pending list from build/pending.txt.
#  1. copies src/main/java to target/src-main, leaving out the files still pending;
#  2. puts each unpacked AAR's classes on the class path (target/classes, or target/test-classes
#     for the test-only androidx.test AARs);
#  3. runs aapt over src/main/res and every AAR's res/: R.java for the app and each library
#     package, and the resource APK (with src/main/assets) that Robolectric loads;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars
for aar in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$aar" .aar)
  [ -d "$d" ] && [ "$d" -nt "$aar" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
done

rm -rf "$target/src-main"
cp -r "$base/src/main/java" "$target/src-main"
if [ -f "$base/build/pending.txt" ]; then
  grep -v -E '^\s*(#|$)' "$base/build/pending.txt" | while read -r f; do rm -f "$target/src-main/$f"; done
fi

mkdir -p "$target/classes" "$target/test-classes" "$target/aar-res" "$target/generated-sources/r"
res_args=(); packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  out=$target/classes
  # androidx.test AARs (Robolectric's) belong to the tests alone.
  grep -q 'package="androidx.test' "$dir/AndroidManifest.xml" 2>/dev/null && out=$target/test-classes
  # META-INF's *.kotlin_module files stay: Kotlin finds top-level functions (core-ktx's edit {}) through them.
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'; done
  [ "$out" = "$target/test-classes" ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "$target/aar-res/$name"; cp -r "$dir/res" "$target/aar-res/$name"
    # This aapt does not know <id name="x"/>: rewrite it to the older <item type="id" name="x"/>.
    find "$target/aar-res/$name" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$target/aar-res/$name")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.melvonex.runworker
PROPS
