#!/usr/bin/env bash
# Copies src/main/java, less the files that build/excluded-sources.txt keeps out, to target/app-src;
# makes R with Debian's aapt from src/main/res, the manifest and each AAR's resources, packing
# src/main/assets into the same .ap_; writes Robolectric's test_config.properties; writes the view
# binding classes (bindings.py).
set -euo pipefail
root=$(cd "$1" && pwd); target=$2; aars=$3
rm -rf "$target/app-src" "$target/generated-sources/r" "$target/generated-sources/binding" && mkdir -p "$target/app-src" "$target/generated-sources/r" "$target/test-config/com/android/tools"
grep -v -e '^#' -e '^\s*$' "$root/build/excluded-sources.txt" > "$target/excluded.txt" || true
(cd "$root/src/main/java" && tar cf - --anchored --exclude-from="$target/excluded.txt" *) | (cd "$target/app-src" && tar xf -)
python3 "$root/build/app/bindings.py" "$root/src/main/res" "$target/generated-sources/binding" \
  "$target/app-src" "$root/stubs/java" "$aars/../classes"
res_args=(); packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" ${extra:+--extra-packages "$extra"}
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.privonix.guitarchord
PROPS
