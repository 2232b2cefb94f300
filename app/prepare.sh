#!/usr/bin/env bash
# Makes R, the resource APK and Robolectric's test config with aapt2 from the app's resources and
# each unpacked AAR's.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target="$app/target"
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
framework=/usr/share/android-framework-res/framework-res.apk
aars="$root/libs/target/aar"

rm -rf "$target/generated-sources/r" "$target/flat"
mkdir -p "$target/generated-sources/r" "$target/flat"

links=()
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$aapt2" compile --dir "$dir/res" -o "$target/flat/$name.zip"
    links+=(-R "$target/flat/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
"$aapt2" compile --dir "$root/src/main/res" -o "$target/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
"$aapt2" link -o "$target/app.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${links[@]}" -R "$target/flat/app.zip" "${assets[@]}" \
  --java "$target/generated-sources/r" --extra-packages "$extra" --stable-ids "$root/src/main/ids.txt"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.lanmelix.maxclean.master
PROPS
