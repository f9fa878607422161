#!/usr/bin/env bash
# Prepares the Android parts of the build (run by Maven in generate-sources):
# unpacks each AAR's classes and resources, gathers the sources that are built
# (src/main/java and stubs/, less the pom's list of left-out files), and
# generates the R classes and the resource table with Debian's aapt.
set -euo pipefail
out=${1:-target}
# target/classes is laid anew from the AARs' classes on every build, so no class of an earlier
# build hides a missing one.
rm -rf "$out/classes"
mkdir -p "$out/classes" "$out/aar-classes" "$out/aar" "$out/generated-sources/r"

packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -f "$out/aar-classes/.$name.done" ] || [ "$aar" -nt "$out/aar-classes/.$name.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out/aar-classes"
      # kotlinc finds a module's top-level functions through its META-INF/*.kotlin_module.
      unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$out/aar-classes" 2>/dev/null || true
    fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out/aar-classes"; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$out/aar-classes/.$name.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # coil.base keeps the tree's own R file (src/main/java/coil/base/R$id.java), whose id
    # res/values/public.xml pins. RecyclerView 1.2.1 reads more of its R than the tree's
    # androidx/recyclerview/R.java holds, so that R is generated and the file stays left out.
    case "$pkg" in coil.base) ;; *) packages+=("$pkg") ;; esac
    resdirs+=(-S "$dir/res")
  fi
done
cp -r "$out/aar-classes/." "$out/classes/"
# Packages of this tree that read resources through an R of their own.
packages+=(com.norneria.base com.just.agentweb)

# The sources that are built.
src="$out/src-build"
rm -rf "$src"; mkdir -p "$src"; src=$(cd "$src" && pwd)
cp -r src/main/java/. "$src/"
[ -d stubs ] && (cd stubs && find . \( -name '*.java' -o -name '*.kt' \) -exec cp --parents {} "$src/" \;)
for f in ${BUILD_EXCLUDED:-}; do rm -f "$src/$f"; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$out/resources.ap_"
