#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the AAR dependencies on the class path and
# makes R and the resource table (target/resources.ap_) with aapt, for the compiler and Robolectric.
# target/aars/main holds the app's AARs, target/aars/test those of every scope.
set -eu
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r aar
res=(); pkgs=()
for aar in aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir="aar/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    out=test-classes
    if [ -f "aars/main/$name.aar" ]; then
        out=classes
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out"; fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
