#!/usr/bin/env bash
# Android's build steps that Maven lacks, run at generate-sources (see pom.xml):
# unpacks each AAR onto the class path and makes R for the app, commonsdk and each library with Debian's aapt.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=rl.tx.asffck.commonsdk
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar} out=$t/classes
  case $aar in $t/aar-test/*) [ -e "$t/aar/${aar##*/}" ] && continue; out=$t/test-classes ;; esac
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d $out -x 'META-INF/*'
  done
  [ $out = $t/classes ] || continue
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then
    # aapt 1 reads no <id name="x"/> in values: write it as an item
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=rl.tx.asffck
PROPS
