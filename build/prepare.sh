#!/usr/bin/env bash
# Runs in generate-sources for each module: puts the AARs' classes on the class path,
# stages the sources that are not on the module's not-yet list, and links the Android
# resources with Debian's aapt (when the module has a manifest).
set -euo pipefail
base=$1 target=$2 framework=$3

# 1. AARs: unzip each once into target/aar, and its classes into target/aar-classes/<scope>.
#    target/classes and target/test-classes start from those classes on every build, so no class
#    of a file that has left the build stays behind.
unpack() {
  local from=$1 scope=$2 into=$3
  local classes="$target/aar-classes/$scope"
  mkdir -p "$classes"
  if [ -d "$from" ]; then
    for aar in "$from"/*.aar; do
      [ -e "$aar" ] || continue
      local dir="$target/aar/$(basename "$aar" .aar)"
      if [ ! -e "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        touch "$dir/.done"
      fi
      if [ ! -e "$dir/.extracted-$scope" ]; then
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
          [ -e "$j" ] && (cd "$classes" && jar xf "$j")
        done
        # Kotlin finds top-level functions and extensions through META-INF/*.kotlin_module.
        find "$classes/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
        touch "$dir/.extracted-$scope"
      fi
    done
  fi
  rm -rf "$into" && mkdir -p "$(dirname "$into")" && cp -al "$classes" "$into"
}
unpack "$target/aar-files/main" main "$target/classes"
rm -rf "$target/kotlin-classes"
unpack "$target/aar-files/test" test "$target/test-classes"

# 2. Sources: every file of src/main/java but those on not-yet.txt, as links in target/staged-src.
staged="$target/staged-src"
rm -rf "$staged" && mkdir -p "$staged"
list="$base/not-yet.txt"
mkdir -p "$base/src/main/java"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
if [ -f "$list" ]; then
  { grep -v '^\s*#' "$list" || true; } | sed 's/[[:space:]].*$//' | { grep -v '^$' || true; } | sort -u > "$target/not-yet.sorted"
else
  : > "$target/not-yet.sorted"
fi
comm -23 "$target/all-sources.txt" "$target/not-yet.sorted" | while IFS= read -r f; do
  mkdir -p "$staged/$(dirname "$f")"
  ln -s "$base/src/main/java/$f" "$staged/$f"
done

# 3. Resources: aapt links the app's res with every AAR's res and writes R for each package.
manifest="$base/src/main/AndroidManifest.xml"
[ -f "$manifest" ] || exit 0
out="$target/generated-sources/aapt"
rm -rf "$out" && mkdir -p "$out"
res=(-S "$base/src/main/res")
pkgs=()
[ -f "$base/r-packages.txt" ] && while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$base/r-packages.txt"
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$out" --extra-packages "$extra" -F "$target/resources.ap_"
