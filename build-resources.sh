#!/usr/bin/env bash
# Called by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aar and
# target/aar-test, puts their classes into target/classes and target/test-classes, and makes every
# R class and the resource package target/app.ap_ (manifest, resources, assets) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t="$PWD/target"
res=(-S src/main/res)
packages=()

unpack() { # $1: folder of AARs, $2: where their classes go, $3: "res" to take their resources
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        d="${aar%.aar}"
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        if [ -f "$d/classes.jar" ]; then (cd "$2" && jar xf "$d/classes.jar"); fi
        if [ "${3:-}" = res ] && [ -d "$d/res" ]; then
            # aapt (v1) refuses <id name="..."/> in values files.
            find "$d/res" -path '*values*' -name '*.xml' -exec \
                sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$d/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
}

unpack "$t/aar" "$t/classes" res
unpack "$t/aar-test" "$t/test-classes"

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/app.ap_"
# aapt refuses the non-ASCII asset names, so the assets are added to the package afterwards.
(cd src/main && jar uf "$t/app.ap_" assets)
