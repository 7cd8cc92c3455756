#!/bin/sh
# Maven has no aapt step: this links the resources, then tests.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
res="" packages=""
for aar in target/dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -J target \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_ --extra-packages "${packages#:}"
javac -d target/classes $(find target -name R.java)
mvn -B test
