#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, copies the
# sources that are built (all but those the README lists under "Files kept out of the build"),
# links the resources with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
mkdir -p $T/classes $T/test-classes/com/android/tools $T/res-merged

# 1. Each AAR that Maven copied to target/aar is opened; its classes.jar (and libs/*.jar) go into
#    target/classes, which is on every class path.
for f in $AAR/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in $(find "$d" -name '*.jar'); do unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d $T/classes >/dev/null 2>&1 || [ $? -eq 11 ]; done
  fi
done

# 2. Sources: src/main/java less the README's list of files kept out of the build, plus stubs/.
rm -rf $T/build-sources && mkdir -p $T/build-sources
sed -n '/^## Files kept out of the build/,/^## /s/^- `\(src\/main\/java\/[^`]*\)`.*/\1/p' README.md | sort -u > $T/left-out.paths
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' | sort) \
  | comm -23 - $T/left-out.paths | sed 's|^src/main/java/||' > $T/built.paths
(cd src/main/java && tar cf - -T ../../../$T/built.paths) | tar xf - -C $T/build-sources

# 3. Resources: the app's res first, then each AAR's res, rewritten by fixres.py for this aapt.
rm -rf $T/res-merged && mkdir -p $T/res-merged
args=(-S src/main/res)
pkgs=()
for f in $(ls $AAR/*.aar | sort); do
  d=${f%.aar}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then
    n=$(basename "$d")
    cp -r "$d/res" $T/res-merged/$n
    args+=(-S $T/res-merged/$n)
  fi
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
python3 build/fixres.py $T/res-merged
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'co.solvaza.psremote' | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
# androidx.core reads ColorStateListItem_android_lStar on new SDKs: it names the unset app attr lStar.
grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r | xargs -r sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=co.solvaza.psremote
PROPS
