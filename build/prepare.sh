#!/bin/bash
# Unpacks the Android libraries that Maven copied (AARs, the PullToRefresh apklib), puts their
# classes on the class path and makes R and the resource package with Debian's aapt.
# Usage: prepare.sh <build dir>
set -e
out="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
libs="$out/android-libs"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res_args=(-S "$root/src/main/res")
packages="com.evlalia.library"
for aar in "$libs"/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    # androidx.test comes with Robolectric and is needed by the tests alone.
    case "$(basename "$aar")" in androidx.test.*) classes="$out/test-classes" ;; *) classes="$out/classes" ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
for apklib in "$libs"/*.apklib; do
    [ -f "$apklib" ] || continue
    dir="$libs/pulltorefresh"
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -q -o "$apklib" -d "$dir"; }
    res_args+=(-S "$dir/res")
    packages="$packages:com.handmark.pulltorefresh.library"
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

# Robolectric reads the resource package from here.
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.evlalia.demo
PROPS
