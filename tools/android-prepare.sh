#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) after dependency:copy-dependencies put the AARs in
# target/aar-files (main) and target/test-aar-files (androidx.test).
#  1. unpack each AAR to target/aar/<name>/
#  2. extract classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  3. aapt (Debian, v1): target/resources.ap_ for Robolectric, and R.java for the app and for
#     every AAR package (--extra-packages), all with the same ids, into target/generated-sources/aapt
# Usage: tools/android-prepare.sh <basedir> <builddir>
set -euo pipefail
base=$1; build=$2
aapt=${AAPT:-/usr/bin/aapt}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

extract() { # zipfile destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$build/aar" "$build/test-aar"
for kind in aar test-aar; do
  [ -d "$build/$kind-files" ] || continue
  classes=$build/classes; [ "$kind" = test-aar ] && classes=$build/test-classes
  for f in "$build/$kind-files"/*.aar; do
    name=$(basename "$f" .aar); dir=$build/$kind/$name
    mkdir -p "$dir"; (cd "$dir" && unzip -qo "$f" 2>/dev/null || jar xf "$f")
    # aapt2-era AAR resources that aapt v1 rejects: <id name=".."/> and a format on android: attrs
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      # forward references (@id/x before @+id/x), accepted by aapt2 only
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
  done
done

# The sources that are in the build: src/main/java less the files tools/excluded-sources.txt names
rm -rf "$build/included-sources"; mkdir -p "$build/included-sources"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | grep -vxF -f <(grep -v '^#' "$base/tools/excluded-sources.txt" | sed '/^$/d'; echo '//none//') \
  | while read -r f; do mkdir -p "$build/included-sources/$(dirname "$f")"; cp "$f" "$build/included-sources/$f"; done)

gen=$build/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
# Resource precedence after the app's own (left wins): material, then appcompat, then the rest.
res_args=(); pkgs=()
for dir in $(ls -d "$build"/aar/*/ | awk '/material/{print 0, $0; next} /appcompat/{print 1, $0; next} {print 2, $0}' | sort -k1,1n -k2 | cut -d' ' -f2); do
  manifest=$dir/AndroidManifest.xml
  [ -f "$manifest" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  -J "$gen" --extra-packages "$extra" \
  -F "$build/resources.ap_"
