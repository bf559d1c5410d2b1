#!/usr/bin/env bash
# Generate-sources step of the Maven build:
# - copies src/main/java less the files named in build-exclude.txt to target/src (what kotlinc and javac compile);
# - puts the unpacked AARs' classes on the class path;
# - makes R (app and every library package) and the resource apk with Debian's aapt;
# - writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target; mkdir -p $t/classes $t/generated-sources/r $t/generated-test-resources/com/android/tools $t/res-libs
rm -rf $t/src; cp -r src/main/java $t/src
grep -v '^\s*\(#\|$\)' build-exclude.txt | while read -r f; do rm -f "$t/src/$f"; done
pk=""; S=""
for f in $t/aars/*.aar; do d=$t/aar/$(basename "$f" .aar); [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }; done
for d in $t/aar/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -d $t/res-libs/$n ]; then
      cp -r "$d/res" $t/res-libs/$n
      # aapt (API 29) can't read these newer entries
      python3 fixres.py $t/res-libs/$n
    fi
    S="$S -S $t/res-libs/$n"
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2); pk="$pk:$p"
  fi
done
# R classes the code imports under other packages than the manifest's
pk="$pk:no.zendaza.app:environment"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "${pk#:}"
app=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
cat > $t/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$app
P
