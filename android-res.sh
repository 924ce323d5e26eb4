#!/bin/sh
# Build step for Maven (antrun, generate-sources): unpacks the AARs that copy-dependencies put in
# $1/aars, puts their classes into $1/classes, and has Debian's aapt make R.java and the resource
# package that Robolectric reads (test_config.properties).
set -e
build="$1"; base="$2"
out="$build/aars"; mkdir -p "$build/classes" "$build/generated-sources/r" "$base/src/main/assets"
res=""; pkgs=""
for aar in "$out"/*.aar; do
  d="${aar%.aar}"
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "$aar"); fi
  if [ -f "$d/classes.jar" ]; then (cd "$build/classes" && jar xf "$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
rm -rf "$build/classes/META-INF"
r="$build/generated-sources/r/com/brisavel/administrator/yanweijinfus/R.java"
old=$(cat "$r" 2>/dev/null | cksum)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -J "$build/generated-sources/r" -F "$build/resources.ap_"
# javac inlines the final ids: when they change, every class of the app is compiled again
if [ "$old" != "$(cksum < "$r")" ]; then rm -rf "$build/classes/com/brisavel" "$build/test-classes/com/brisavel"; fi
