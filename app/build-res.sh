#!/usr/bin/env bash
# Compiles the app's resources and every library's (aapt2), links them against Debian's framework-res into
# target/resources.ap_, writes R for the app and each library package, and points Robolectric at the result.
set -euo pipefail
app=$1; root=$(cd "$app/.." && pwd); target=$app/target
aars=$root/libs/target/aars
mkdir -p "$target/aapt" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
libs=(); pkgs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$target/aapt/$name.zip" ]; then aapt2 compile --dir "$dir/res" -o "$target/aapt/$name.zip"; fi
    libs+=(-R "$target/aapt/$name.zip")
  fi
done
# The avatar kit's stand-in resources (stubs/kit-res), linked like a library's, for the kit's own R.
aapt2 compile --dir "$root/stubs/kit-res/res" -o "$target/aapt/kit-res.zip"
libs+=(-R "$target/aapt/kit-res.zip"); pkgs+=(com.dorberel.kit.sdk.bitmoji)
rm -f "$target/aapt/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$target/aapt/app.zip"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^fun\.tickle\.app$' | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$root/src/main/AndroidManifest.xml" \
  "${libs[@]}" "$target/aapt/app.zip" --auto-add-overlay --stable-ids "$app/stable-ids.txt" \
  --java "$target/generated-sources/r" --extra-packages "$extra" -o "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=fun.tickle.app
PROPS
