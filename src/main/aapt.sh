#!/usr/bin/env bash
# Called by Maven (generate-sources) with the build directory. Unpacks the AARs, puts their
# classes into target/classes (Robolectric's own test AARs into target/test-classes), and runs
# Debian's aapt: R.java for the app and every library package, and the resources apk with the
# assets that Robolectric loads through com/android/tools/test_config.properties.
set -e
T="$1"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=() PKGS=()
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  case "$(basename "$d")" in
    monitor|espresso-idling-resource) out="$T/test-classes" ;;
    *) out="$T/classes"
       [ -d "$d/res" ] && RES+=(-S "$d/res")
       PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)") ;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.pritator.zarinordering
PROPS
