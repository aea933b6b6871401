#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin at generate-sources):
# unpacks the AARs that copy-dependencies collected, puts their classes on every classpath
# (target/classes), and builds the resources with Debian's aapt2: the R classes under each
# package that uses them, and resources.ap_ with test_config.properties for Robolectric.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
X=$T/aar-x; O=$T/res; R=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.velvenex.radiomarcagranada
OTHER_R=com.velvenex.radiomarcazaragoza:com.velvenex.tooolsdialog
mkdir -p "$X" "$O/libs" "$R" "$T/classes" "$T/assets"

for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d=$X/$n
  [ -d "$d" ] && continue
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$O/libs/$n.zip"; fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
done
# framework-res.apk is API 29; androidx core uses android:attr/lStar (API 31), declared here
# at its public id in a tiny "android" package given to the link as a second -I.
L=$O/lstar
if [ ! -f "$O/lstar.apk" ]; then
  mkdir -p "$L/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$L/AndroidManifest.xml"
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$L/res/values/values.xml"
  aapt2 compile --dir "$L/res" -o "$L/res.zip"
  aapt2 link --manifest "$L/AndroidManifest.xml" --allow-reserved-package-id -I "$FW" "$L/res.zip" -o "$O/lstar.apk"
fi

pkgs=$OTHER_R
for m in "$X"/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  if [ -s "$d/R.txt" ]; then pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1); fi
done
aapt2 compile --dir "$B/src/main/res" -o "$O/app.zip"
libs=(); for z in "$O"/libs/*.zip; do libs+=(-R "$z"); done
aapt2 link -I "$FW" -I "$O/lstar.apk" --manifest "$B/src/main/AndroidManifest.xml" --auto-add-overlay \
  --java "$R" "${libs[@]}" -R "$O/app.zip" -A "$T/assets" --extra-packages "$pkgs" -o "$T/resources.ap_"

C=$T/test-classes/com/android/tools; mkdir -p "$C"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$T/resources.ap_" "$B/src/main/AndroidManifest.xml" "$APP_PKG" > "$C/test_config.properties"
