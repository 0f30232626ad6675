#!/bin/sh
# aapt.sh MAIN AAR_ROOT OUT: R.java for the app, for the packages that import their own R, and for every
# AAR that has resources, plus the binary resource package (resources.ap_) that Robolectric loads.
# Robolectric takes the manifest from inside resources.ap_, so that one also declares
# ui-test-manifest's ComponentActivity, which createComposeRule() needs.
set -e
main=$1; aars=$2; out=$3
rm -rf "$out/r"; mkdir -p "$out/r" "$out/test-manifest"
S=""; PKGS="com.qualavia:com.qualavia.accounting:com.qualavia.bcclient"
for d in "$aars"/*/*/; do
  # skip AARs without resources, and view libraries whose res aapt1 can't read (and that no code here inflates)
  case "$d" in */material-1.*|*/constraintlayout-*) continue;; esac
  [ -s "$d/R.txt" ] || continue
  [ -d "$d/res" ] && S="$S -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
for m in "$aars"/test/ui-test-manifest-*/AndroidManifest.xml; do
  sed -n '/<application/,/<\/application>/p' "$m" | sed '1d;$d'
done > "$out/test-activities.xml"
awk -v f="$out/test-activities.xml" '/<\/application>/ { while ((getline l < f) > 0) print l } { print }' \
  "$main/AndroidManifest.xml" > "$out/test-manifest/AndroidManifest.xml"
exec aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$out/test-manifest/AndroidManifest.xml" -S "$main/res" $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/r" -F "$out/resources.ap_" --extra-packages "$PKGS"
