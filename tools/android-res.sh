#!/usr/bin/env bash
# 1. unzips target/aar/{main,test}/*.aar (copied there by maven-dependency-plugin) into
#    target/aar/<scope>/<artifact>/ and extracts their classes.jar (+ libs/*.jar) into
#    target/classes (main) or target/test-classes (test), so javac, kotlinc and surefire see them;
# 2. compiles the Android resources with Debian's aapt (package "aapt"):
#  - target/android/resources.apk : app + AAR resources merged, compiled (for Robolectric)
#  - target/generated-sources/r   : R.java for the app package and for every library package
#  - target/android/AndroidManifest.xml : the manifest Robolectric reads (AAR manifests are NOT merged)
# Usage: tools/android-res.sh FRAMEWORK_RES_APK [in-tree library package ...]
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}; shift || true
cd "$(dirname "$0")/.."
out=target/android gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen"

for scope in main test; do
  classes=target/classes; [ $scope = test ] && classes=target/test-classes
  mkdir -p "$classes"
  for aar in target/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qq -o "$jar" -d "$classes"; fi
    done
  done
done

res=(-S src/main/res -S stubs/res) # first -S wins on duplicates: the app overrides libraries
pkgs=("$@")                        # in-tree libraries with their own R (e.g. com.caltanor.mvplib)
assets=(); [ -d src/main/assets ] && assets+=(-A src/main/assets)
for d in target/aar/main/*/; do d=${d%/}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then       # library has resources -> its classes use <its package>.R
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$out/resources.apk"
cp src/main/AndroidManifest.xml "$out/AndroidManifest.xml"   # Robolectric reads the text manifest
