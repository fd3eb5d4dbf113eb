#!/usr/bin/env bash
# Unpacks the AARs Maven copied (target/aars/main for the app, target/aars/test for the tests)
# onto the class path, then runs Debian's aapt: R classes for the app and every library package,
# and the resources apk (with the assets) that Robolectric loads.
set -euo pipefail
target="$1"; framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
unpacked="$target/aar-unpacked"
mkdir -p "$target/classes" "$target/test-classes" "$unpacked" "$target/generated-sources/r"
res_args=(); packages=()
unpack() { # aar, class folder
  local aar="$1" classes="$2" dir
  dir="$unpacked/$(dirname "${aar#$target/aars/main/}" | tr / .)"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  return 0
}
while IFS= read -r aar; do unpack "$aar" "$target/classes"; done < <(find "$target/aars/main" -name '*.aar' | sort)
while IFS= read -r aar; do
  dir="$unpacked/test-$(basename "$aar" .aar)"; rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
done < <(find "$target/aars/test" -name '*.aar' 2>/dev/null | sort)
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.solratec.headlines4u
PROPS
