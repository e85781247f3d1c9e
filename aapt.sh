#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their
# resources are linked with the app's by Debian's aapt into R.java (target/generated-sources/r)
# and the resource package target/app.ap_ that Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r
res=()
pkgs=()
for aar in $T/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $T/classes
    [ -d "$d/res" ] || continue
    # aapt 1 rejects <id/> tags: those folders hold only ids, which src/main/res/values/ids.xml declares.
    grep -rq '<id ' "$d/res" || res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    [ -f "src/main/java/${pkg//.//}/R.java" ] || pkgs+=("$pkg")
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F $T/app.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
