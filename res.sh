#!/usr/bin/env bash
# Build step: puts the AARs' classes on the class path and links all resources with aapt into R and the apk Robolectric reads.
set -e
res=(-S src/main/res) packages=
mkdir -p target/classes/com/android/tools target/generated-sources/r
for aar in target/aar/*.aar; do
  dir=${aar%.aar} && mkdir -p $dir && (cd $dir && jar xf ../$(basename $aar) && cd ../../classes && jar xf ../../$dir/classes.jar)
  [ -d $dir/res ] && res+=(-S $dir/res)
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.apk
cat > target/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=com.ilovelibrary.v3.patch1.pkn02
END
