#!/usr/bin/env bash
# Makes R and the resource table with Debian's aapt, as a Gradle build would: unpacks each aar
# (its classes into target/classes, its resources in a form aapt 1 reads), then points
# Robolectric at the manifest, resources and assets.
set -euo pipefail
root=$(pwd)
t=$root/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/assets"
res_args=()
packages=com.sybemex:com.bradanor.velocityweather
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -e "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$t/classes"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e \
        's/<id name="/<item type="id" name="/g; s/(<attr [^>]*?)\s*format="[^"]*"([^>]*name="android:)/$1$2/g; s/(<attr [^>]*name="android:[^"]*"[^>]*?)\s*format="[^"]*"/$1/g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
rm -rf "$t/classes/META-INF"
mkdir -p src/main/res src/main/assets
rm -rf "$t/assets" && mkdir -p "$t/assets"
cp -r src/main/assets/. "$t/assets/"
[ -d src/test/assets ] && cp -r src/test/assets/. "$t/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$packages"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.rennotra
PROPS
