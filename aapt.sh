#!/usr/bin/env bash
# Unpacks the AARs' classes and res and the PullToRefresh apklib's sources and res, then makes R
# (for the app, the chat package and each library with res) and the resources apk that Robolectric
# reads (named in com/android/tools/test_config.properties).
set -e
repo=$1
t=${2:-target}
mkdir -p $t && t=$(realpath "$t")
mkdir -p $t/generated-sources/r $t/classes/com/android/tools $t/aar $t/apklib/ptr
unpack() { # name aar-path
  mkdir -p $t/aar/$1 && unzip -o -q "$2" classes.jar 'res/*' -d $t/aar/$1 2>/dev/null || unzip -o -q "$2" classes.jar -d $t/aar/$1
  unzip -o -q $t/aar/$1/classes.jar -d $t/classes
}
unpack npb "$repo/com/daimajia/numberprogressbar/library/1.4/library-1.4.aar"
unpack anim "$repo/com/daimajia/androidanimations/library/1.1.3/library-1.1.3.aar"
unpack easing "$repo/com/daimajia/easing/library/1.0.1/library-1.0.1.aar"
unpack monitor "$repo/androidx/test/monitor/1.8.0/monitor-1.8.0.aar"
[ -d $t/apklib/ptr/src ] || unzip -o -q "$repo/com/github/chrisbanes/pulltorefresh/library/2.1.1/library-2.1.1.apklib" -d $t/apklib/ptr
res="-S src/main/res"
for d in $t/aar/npb/res $t/aar/anim/res $t/aar/easing/res $t/apklib/ptr/res; do [ -d $d ] && res="$res -S $d"; done
aapt package -f -m --auto-add-overlay \
  --extra-packages com.mellelia.fengxin:com.daimajia.numberprogressbar:com.handmark.pulltorefresh.library \
  -J $t/generated-sources/r -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.mellelia.windthunder\n' "$t/resources.ap_" \
  > $t/classes/com/android/tools/test_config.properties
