#!/usr/bin/env bash
# Links the app's resources with those of each unpacked library (target/aar/*) through Debian's
# aapt: writes the R classes, target/resources.ap_ and the test_config.properties Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools" src/main/assets

res=(-S src/main/res -S stubs/res)
pkgs=com.base.app:com.brinevik.android.amap:com.dpizarro.uipicker.library.picker
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  res+=(-S "$dir/res")
  pkgs=$pkgs:$pkg
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" \
  -J "$gen" -A src/main/assets -F "$target/resources.ap_"
# the checked-in com.beltezo.android.zjcx.Manifest stays
rm -f "$gen/com/beltezo/android/zjcx/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.beltezo.android.zjcx
PROPS
