#!/usr/bin/env bash
# Unzips each copied AAR into target/aar/NAME, with the three rewrites that Debian's aapt (v1)
# needs in library resources, and puts the AARs' classes and the plain androidx jars into
# target/classes. Kotlin, Java and other plain jars reach the app through Maven as usual.
set -euo pipefail
target=$1
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
for f in "$target"/deps/*; do
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *.aar)
      dir="$target/aar/$name"
      unzip -qo "$f" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
          -e 's#"@id/#"@+id/#g' -e '/android:lStar/d'
      fi ;;
    *.jar)
      case "$name" in androidx.*|com.google.android.*) unzip -qo "$f" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true ;; esac ;;
  esac
done
