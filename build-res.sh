#!/bin/bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar: unpacks each AAR, puts
# its classes.jar's classes in target/classes, and has aapt compile the app's resources over the
# AARs' into R.java (for the app and each library with an R) and the resource file that
# Robolectric loads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=()
mkdir -p classes/com/android/tools generated-sources/r
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d classes
  [ -z "$(ls -A "$dir/res")" ] || res+=(-S "$dir/res")
  [ ! -s "$dir/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.telrorex.gtk
END
