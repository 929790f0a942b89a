#!/usr/bin/env bash
# The Android part of the build, run by Maven (pom.xml, generate-sources) with the build folder:
#  1. unpacks each AAR that dependency:copy-dependencies put under <build>/aar/{main,test} and puts
#     its classes.jar and libs/*.jar into <build>/classes (test ones into <build>/test-classes);
#  2. runs Debian's aapt on the manifest, src/main/res and every AAR's res folder: R classes with
#     final ids under <build>/generated-sources/r, the packed resources in <build>/resources.ap_,
#     and com/android/tools/test_config.properties for Robolectric;
#  3. builds the stand-in native libraries (stubs/native) into <build>/native.
set -euo pipefail
B=$(cd "$1" 2>/dev/null && pwd || (mkdir -p "$1" && cd "$1" && pwd))
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes" "$B/aar-unpacked" "$B/generated-sources/r" "$B/native"

unpack() { # $1 aar folder, $2 classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$B/aar-unpacked/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # exit code 11: the jar holds nothing outside META-INF
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; fi
      done
      touch "$dir/.done"
    fi
  done
}
unpack "$B/aar/main" "$B/classes"
unpack "$B/aar/test" "$B/test-classes"

# Resource folders and R packages of the main AARs, sorted by name.
RES_ARGS=(-S "$ROOT/src/main/res")
PACKAGES="com.dratelor.base:com.jovetech.CloudSee.play:com.jovetech.CloudSee.play2:com.jovetech.CloudSee.play3"
for aar in $(ls "$B/aar/main"/*.aar 2>/dev/null | sort); do
  dir="$B/aar-unpacked/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
  fi
done
mkdir -p "$ROOT/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" -A "$ROOT/src/main/assets" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" \
  --extra-packages "$PACKAGES"

mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.dratelor.mix
EOF

# Stand-in native libraries that SplashActivity loads.
for lib in nplayer play; do
  if [ ! -f "$B/native/lib$lib.so" ] || [ "$ROOT/stubs/native/empty.c" -nt "$B/native/lib$lib.so" ]; then
    gcc -shared -fPIC -o "$B/native/lib$lib.so" "$ROOT/stubs/native/empty.c"
  fi
done
