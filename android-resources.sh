#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources:
#  1. unpacks every AAR that dependency:build-classpath listed (target/aar/main.txt: compile scope,
#     target/aar/test.txt: test-only ones such as androidx.test:monitor) and copies each AAR's
#     classes (classes.jar, libs/*.jar) into target/classes (test AARs: target/test-classes),
#     since Maven puts no AAR on a class path;
#  2. merges the AARs' AndroidManifest.xml into the app's (ManifestMerge.java, a small stand-in for
#     Gradle's manifest merger): target/aar/AndroidManifest.xml;
#  3. rewrites the few aapt2-only constructs that Debian's aapt (v1) rejects, in each AAR's res/ and
#     in a copy of src/main/res;
#  4. runs aapt: the app's res first, then each AAR's res/ as an overlay, in the order the pom
#     declares them (dependents first); R.java for the app and for every library package
#     (--extra-packages) into target/generated-sources/aapt; the resource APK target/resources.ap_.
#     The R of a package whose R class src/main/java holds by hand goes to
#     target/generated-test-sources/aapt instead: compiled into target/test-classes, it comes first
#     on the test class path, so the library reads the real ids under Robolectric, while main still
#     compiles the hand-written one;
#  5. writes target/test-classes/com/android/tools/test_config.properties, which points Robolectric
#     at the APK and the merged manifest.
# usage: android-resources.sh BASEDIR TARGETDIR APP_PACKAGE [HANDWRITTEN_R_PACKAGES [CLASSES_ONLY_AARS]]
#   HANDWRITTEN_R_PACKAGES: comma separated packages whose R class is in src/main/java
#   CLASSES_ONLY_AARS: comma separated artifactIds whose res/ is left out (their classes still count)
set -euo pipefail
BASE=$1 TARGET=$2 PKG=$3 HANDWRITTEN=${4:-} CLASSES_ONLY=${5:-}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v "$AAPT" > /dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-resources.sh: needs Debian's aapt: apt-get install aapt android-framework-res" >&2
  exit 1
fi
JAVA=java
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/java" ]; then JAVA=$JAVA_HOME/bin/java; fi

X=$TARGET/aar/x                        # unpacked AARs (main/, test/), numbered in list order
GEN=$TARGET/generated-sources/aapt
TGEN=$TARGET/generated-test-sources/aapt
rm -rf "$X" "$GEN" "$TGEN" "$TARGET/aar/app-res"
mkdir -p "$X" "$GEN" "$TGEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

# 1. unpack LISTFILE CLASSDIR SUBDIR: sets UNPACKED (dirs) and ARTIFACTS (artifactIds), in list order
unpack() {
  UNPACKED=() ARTIFACTS=()
  [ -s "$1" ] || return 0
  local f d j i=0
  for f in $(tr ':' ' ' < "$1"); do
    i=$((i + 1))
    d=$X/$3/$(printf '%03d' $i)-$(basename "$f" .aar)
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
    UNPACKED+=("$d")
    ARTIFACTS+=("$(basename "$(dirname "$(dirname "$f")")")")   # .../<artifactId>/<version>/x.aar
  done
}
unpack "$TARGET/aar/test.txt" "$TARGET/test-classes" test
unpack "$TARGET/aar/main.txt" "$TARGET/classes" main

# 2. manifests
MANIFESTS=()
for d in "${UNPACKED[@]}"; do MANIFESTS+=("$d/AndroidManifest.xml"); done
"$JAVA" "$BASE/ManifestMerge.java" "$TARGET/aar/AndroidManifest.xml" \
  "$BASE/src/main/AndroidManifest.xml" "${MANIFESTS[@]}"

# 3. aapt2 wrote these AARs; aapt v1 wants
#  - <item type="id" name="x"/> instead of <id name="x"/>
#  - no format= on <attr name="android:..."> (inside <declare-styleable>: "already defined")
#  - "@+id/x" where a layout names an id before the line that defines it
sanitize() {
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:)}{$1$2}g;
    s{(<attr\s+name="android:[^"]*")\s+format="[^"]*"}{$1}g;'
  find "$1" -type f -name '*.xml' ! -path '*/values*/*' -print0 \
    | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}
cp -r "$BASE/src/main/res" "$TARGET/aar/app-res"
sanitize "$TARGET/aar/app-res"
S=(-S "$TARGET/aar/app-res") A=() EXTRA=()
if [ -d "$BASE/src/main/assets" ]; then A+=(-A "$BASE/src/main/assets"); fi
for i in "${!UNPACKED[@]}"; do
  d=${UNPACKED[$i]}
  case ",$CLASSES_ONLY," in *",${ARTIFACTS[$i]},"*) continue ;; esac
  if [ -d "$d/res" ]; then sanitize "$d/res"; S+=(-S "$d/res"); fi
  if [ -n "$(ls -A "$d/assets" 2> /dev/null)" ]; then A+=(-A "$d/assets"); fi
  [ -s "$d/R.txt" ] || continue          # no resources, no R class
  p=$(perl -0ne 'print $1 if /<manifest\b[^>]*?\bpackage="([^"]+)"/s' "$d/AndroidManifest.xml")
  [ "$p" = "$PKG" ] && continue
  case " ${EXTRA[*]} " in *" $p "*) ;; *) EXTRA+=("$p") ;; esac
done

# 4. aapt
EXTRA_PACKAGES=$(IFS=:; echo "${EXTRA[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$TARGET/aar/AndroidManifest.xml" \
  "${S[@]}" "${A[@]}" \
  -I "$FRAMEWORK" \
  ${EXTRA_PACKAGES:+--extra-packages "$EXTRA_PACKAGES"} \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
for p in ${HANDWRITTEN//,/ }; do
  f=${p//.//}/R.java
  if [ -f "$GEN/$f" ]; then mkdir -p "$(dirname "$TGEN/$f")"; mv "$GEN/$f" "$TGEN/$f"; fi
done

# 5. Robolectric (binary resources) reads this from the test class path
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" << EOF
android_merged_manifest=$TARGET/aar/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
EOF
