#!/bin/sh
# Run by exec-maven-plugin (phase generate-sources) as: sh build-res.sh <basedir>
# maven-dependency-plugin has already copied every AAR into target/aar (compile/runtime
# scope) and target/aar-test (test scope: androidx.test monitor etc.).
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) classes go into target/classes
#     (target/test-classes for test AARs): Maven puts no AAR on a class path.
#  2. aapt v1 compiles src/main/res + every AAR's res against API 29 framework-res:
#     R.java for the app and for every library package that has an R.txt, and a
#     resource apk for Robolectric's binary resources mode.
#  3. writes com/android/tools/test_config.properties (Robolectric build-system API).
set -eu
B="$1/target"; SRC="$1/src/main"
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$B/generated-sources/r"
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$GEN"

for a in "$B"/aar/*.aar "$B"/aar-test/*.aar; do
  if [ -f "$a" ]; then rm -rf "${a%.aar}"; unzip -qqo "$a" -d "${a%.aar}"; fi
done

RES=""; PKGS=""
for d in "$B"/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$B/classes"; fi
  done
  if [ -d "$d"res ]; then
    # aapt v1 does not know the aapt2-only <id name="x"/> tag: rewrite it to <item type="id">
    find "$d"res -path '*/values*' -name '*.xml' -exec \
      sed -i 's#<id \(name="[^"]*"\) */>#<item type="id" \1/>#g' {} +
    RES="$RES -S ${d}res"
  fi
  if [ -s "$d"R.txt ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)"
  fi
done
for d in "$B"/aar-test/*/; do
  if [ -f "$d"classes.jar ]; then unzip -qqo "$d"classes.jar -d "$B/test-classes"; fi
done
rm -f "$B/classes/META-INF/MANIFEST.MF" "$B/test-classes/META-INF/MANIFEST.MF"

# App res first: with several -S the first match wins (--auto-add-overlay adds the rest).
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$SRC/AndroidManifest.xml" -S "$SRC/res" -A "$SRC/assets" $RES -I "$FW" \
  -J "$GEN" --extra-packages "${PKGS#:}" -F "$B/resources.ap_"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$SRC/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.cydarix.randomvideo.livechatcall
PROPS
