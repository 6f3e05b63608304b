#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar on the class path (their classes unpacked into
# target/classes, the test-only ones into target/test-classes) and links the app's resources with
# theirs: Debian's aapt writes the R classes and target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-res $t/generated-sources/aapt
mkdir -p $t/aar-res $t/classes $t/test-classes $t/generated-sources/aapt
unpack() { # folder of AARs under target/aar, classes folder
  for aar in $t/aar/$1/*.aar; do
    d=$t/aar-res/$1-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack main $t/classes
unpack test $t/test-classes
# aapt 10 reads neither these aapt2 forms nor a reference to an id that no file declares
find $t/aar-res/main-*/res -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find $t/aar-res/main-*/res -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
# R classes only for the libraries whose classes read them
used=$(grep -rhoaE '[a-z0-9_/]+/R\$' $t/classes | sed 's/\/R\$$//; s/\//./g' | sort -u)
res=() packages=()
for d in $t/aar-res/main-*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  if grep -qxF "$p" <<< "$used"; then packages+=("$p"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -J $t/generated-sources/aapt --extra-packages "$extra" -F $t/resources.ap_
