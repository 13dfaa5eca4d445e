#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes on the class paths (Maven puts no AAR there),
# makes R for the app, its modules and every AAR's package with Debian's aapt, and wmlib's R2 from its R
# (ButterKnife's copy of R), then tells Robolectric where the binary resources are.
set -euo pipefail
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
unpack() { # aar dir, then where its classes go
  local aar=$1 d=${1%.aar}
  if [ "$aar" -nt "$d/.unpacked" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$aar")"); fi
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" ]; then
    (cd "$2" && jar xf "$OLDPWD/$d/classes.jar") && touch "$d/.unpacked"
  fi
}
pkgs=com.briravio.common:com.briravio.wmlib
res=()
for aar in $T/aar/*.aar; do
  unpack "$aar" $T/classes
  d=${aar%.aar}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
for aar in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
# JiaoZi 6.4.1 was built against the old support library: point its appcompat names at AndroidX, as
# Gradle's Jetifier does (the names have the same length, so the class files stay valid).
perl -0777 -pi -e 's#android/support/v7/#androidx/appcompat/#g' $T/classes/cn/jzvd/*.class
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$pkgs" 2> >(grep -v 'iCCP' >&2)
r=$T/generated-sources/r/com/briravio/wmlib
sed 's/public final class R /public final class R2 /' $r/R.java > $r/R2.java
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.briravio.xzApp
P
