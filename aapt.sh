#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the AndroidX AARs onto the class paths, compiles the
# resources with Debian's aapt into R classes (target/gen) and target/resources.ap_, and points
# Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aar/x target/gen
mkdir -p target/gen target/classes target/test-classes/com/android/tools
res=()
pkgs=()
for scope in main test; do
  out=target/classes
  [ "$scope" = test ] && out=target/test-classes
  for aar in target/aar/"$scope"/*.aar; do
    dir=target/aar/x/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    python3 -m zipfile -e "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" "$out"
    [ "$scope" = test ] && continue
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    if [ -d "$dir/res" ]; then
      # aapt v1 takes no <id> tag inside values files.
      find "$dir/res" -path '*values*' -name '*.xml' \
        -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
      res+=(-S "$dir/res")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/gen -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lannoria.huawei
PROPS
