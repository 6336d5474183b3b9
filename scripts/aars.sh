#!/bin/bash
# Maven puts no AAR on a class path: unpack the AARs that copy-dependencies left in target/aars,
# put their classes where javac, Room's compiler and the tests see them, and make R for the app
# and for every library package with one aapt call.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
res=()
packages=()
unpack() { # $1: folder of .aar files, $2: where their classes go, $3: "res" to link their resources
    for aar in "$1"/*.aar; do
        dir=$target/aars/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir" "$2"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ "$3" = res ]; then
            if [ -d "$dir/res" ]; then
                # aapt v1 does not know the <id name="x"/> short form.
                { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
                res+=(-S "$dir/res")
            fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$target/aars/main" "$target/classes" res
unpack "$target/aars/test" "$target/test-classes" none
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" --min-sdk-version 21 --target-sdk-version 29 \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
