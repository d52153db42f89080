#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar
# (test-only ones to target/test-aar), puts their classes on the class path, makes R and the
# resource APK with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
shopt -s nullglob
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
unpack() { # unpack <dir of AARs> <class output>
  for a in "$1"/*.aar; do
    local d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../${a##*/}")
    [ ! -f "$d/classes.jar" ] || (cd "$2" && jar xf "$OLDPWD/$d/classes.jar")
    # aapt v1 takes ids only as <item type="id">.
    [ ! -d "$d/res/values" ] || sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' "$d"/res/values/*.xml
  done
}
unpack $t/aar $t/classes
unpack $t/test-aar $t/test-classes
res=() packages=()
for d in $t/aar/*/; do
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.miratro.nativebunurul\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
