#!/usr/bin/env bash
# Puts the library AARs' classes on the class path and links the app's resources with Debian's
# aapt: R classes for the app and each library package, and the resource apk that Robolectric
# reads (see src/test/resources/com/android/tools/test_config.properties).
# Usage (from Maven's generate-sources): link-resources.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r

unpack() { # aar, classes folder
  local dir=$out/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}
for aar in target/aars/*.aar; do unpack "$aar" target/classes; done
for aar in target/test-aars/*.aar; do
  unpack "$aar" target/test-classes
  rm -rf "$out/$(basename "$aar" .aar)"
done

resdirs=()
packages=()
for dir in "$out"/*; do
  [ -d "$dir/res" ] || continue
  # aapt v1 can't read some of the libraries' XML.
  find "$dir/res" -name '*.xml' -exec perl -pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" (name="android:)/<attr $1/g;
    s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
    s/"\@id\//"\@+id\//g' {} +
  resdirs+=(-S "$dir/res")
  package=$(perl -0ne 'print $1 if /<manifest[^>]*package="([^"]+)"/' "$dir/AndroidManifest.xml")
  # androidx.cardview.R is kept in src/main/java; its ids are pinned in values/public.xml.
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resdirs[@]}" \
  -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F target/resources.ap_
