#!/bin/bash
# Unpacks each AAR's classes onto the class path, links all resources with aapt (making R)
# and builds the peephole P2P stand-in library (stubs/native) into target/native.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r $T/native
RES="-S src/main/res"
PKGS=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -q -o "$a" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    # androidx resources clash with the support library's: their R classes come from the shared table
    case $d in */androidx.*) ;; *) RES="$RES -S $d/res" ;; esac
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.ap_
if ls stubs/native/*.c >/dev/null 2>&1; then
  J=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$J/include" -I"$J/include/linux" -o $T/native/libnative.so stubs/native/*.c
fi
