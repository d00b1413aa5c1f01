#!/usr/bin/env bash
# Build step for the Android parts Maven does not know:
#   unpack      - unzips each AAR in target/aar and puts its classes.jar on the class path
#   aapt <res>  - makes R for the app and every library package from one resource table
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
case "$1" in
unpack)
    mkdir -p "$target/classes" "$target/test-classes"
    for aar in "$target"/aar/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        out="$target/classes"
        case "$(basename "$dir")" in androidx.test*) out="$target/test-classes" ;; esac
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    done
    ;;
aapt)
    framework="$2"
    app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
    packages="com.pelmeria.wholesale:com.pelmeria.sonepar.nl:com.pelmeria.ifxshop"
    res=(-S src/main/res)
    for dir in "$target"/aar/*/; do
        case "$(basename "$dir")" in androidx.test*) continue ;; esac
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    done
    mkdir -p "$target/generated-sources/r"
    aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
        "${res[@]}" -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"
    echo "R generated for $app:$packages"
    ;;
esac
