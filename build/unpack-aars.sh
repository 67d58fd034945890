#!/usr/bin/env bash
# Unpacks every AAR of target/aar-files into target/aars/<name>/ and merges its classes.jar and libs/*.jar into
# target/classes, so that the module's jar carries them. Copies of res/ are mended for Debian's aapt (v1).
set -euo pipefail
target=$(cd "$1" && pwd)
rm -rf "$target/aars" && mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  unzip -q -o "$aar" -d "$dir" || [ $? -le 1 ]
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$target/classes" || [ $? -le 1 ]; fi
  done
  if [ -d "$dir/res" ]; then
    # Debian's framework-res is API 29: resources only for later APIs name attributes it lacks.
    find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])(-.*)?' -exec rm -rf {} +
    # aapt v1 knows neither <id name=".."/> in values nor framework attributes newer than its framework.
    find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g'
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e '/<item name="android:lStar"/d' -e '/<attr name="android:lStar"\s*\/>/d' -e 's# android:lStar="[^"]*"##g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    # nor a layout's reference to an id that is declared further down.
    find "$dir/res" -name '*.xml' -not -path '*values*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
    # nor <macro>: put each macro's value where it is used.
    macro_files=$(grep -rl '<macro ' "$dir/res" || true)
    if [ -n "$macro_files" ]; then
      perl -0777 -ne 'while (/<macro name="([^"]*)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' $macro_files > "$dir/macros.tsv"
      find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -i -pe '
        BEGIN { open(M, "<", "'"$dir/macros.tsv"'"); while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
        s#\s*<macro name="[^"]*">[^<]*</macro>##g; s#\@macro/([A-Za-z0-9_.]+)#$m{$1}#g'
    fi
  fi
done
rm -rf "$target/classes/META-INF/"*.SF "$target/classes/META-INF/"*.RSA "$target/classes/META-INF/"*.DSA "$target/classes/META-INF/versions"
