#!/usr/bin/env bash
# Runs Debian's aapt over src/main/res and the AARs' res (unpacked by android-libs): writes R.java for the app
# package, for each AAR package and for the module packages of build/r-packages.txt (never for a package whose
# R.java stands in the sources), and the resources package resources.ap_ that Robolectric reads.
set -euo pipefail
root="$1"; target="$2"; aars="$3"
out="$target/included-src"
mkdir -p "$out"
# The mapping file id that Crashlytics' build step writes into the resources (zeros: no mapping file is uploaded).
mkdir -p "$target/generated-res/values"
echo '<resources><string name="com.google.firebase.crashlytics.mapping_file_id" translatable="false">00000000000000000000000000000000</string></resources>' \
  > "$target/generated-res/values/crashlytics.xml"
res_args=(-S "$root/src/main/res" -S "$target/generated-res")
pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
while read -r p; do case "$p" in ''|'#'*) ;; *) pkgs+=("$p") ;; esac; done < "$root/build/r-packages.txt"
extra=()
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = com.fenletix.logbook ] && continue
  [ -f "$root/src/main/java/${p//.//}/R.java" ] && continue
  extra+=("$p")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" -J "$out" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$target/resources.ap_"
