#!/bin/sh
# Maven's generate-sources step (pom.xml): unpacks the served AARs, puts their classes into
# target/classes, mends what Debian's aapt (v1) can't read in their res, and has aapt make R for the
# app and every AAR package, plus the resource apk that Robolectric loads.
# Usage: sh aapt.sh <target dir>
set -e
cd "$1"
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r
for f in aar-files/*.aar; do
  d=aar/$(basename "$f" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "../../$f")
  if [ -f "$d/classes.jar" ]; then (cd classes && jar xf "../$d/classes.jar" && rm -rf META-INF); fi
done
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' aar/*/res/values*/*.xml
sed -i 's/"@id\//"@+id\//g' aar/*/res/layout*/*.xml
res=""
packages=""
for d in aar/*; do
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "${packages#:}"
