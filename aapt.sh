#!/bin/bash
set -e
res=() pkgs=com.qq.e
mkdir -p target/generated-sources/r
for aar in target/dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$pkgs"
