#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath, in
#     Maven's resolution order) into target/aar/NNN-group-artifact-version/;
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (compile + test
#     classpath of kotlinc, javac and surefire); test-only AARs into target/test-classes;
#  3. runs Debian's aapt (v1, Android 10) over src/main/res plus every AAR's res/, writing R.java
#     for the app package, com.seltafen.fitness.ui and every package whose R the library
#     bytecode references, and the compiled resource package target/aapt/resources.ap_
#     (binary manifest + resources.arsc + compiled res/ + assets/) for Robolectric.
#  4. writes com.seltafen.repository.BuildConfig (BuildVersionCode = the manifest's versionCode).
#  Optional 5th argument (or $ANDROID_FRAMEWORK_EXT): an extra framework id package,
#  given to aapt as a second -I ('-' or empty = none).
#  $AAPT and $ANDROID_FRAMEWORK_RES override aapt and the API-29 framework-res.apk.
#
# usage: android-prep.sh BASEDIR TARGET_DIR CLASSES_DIR TEST_CLASSES_DIR [FRAMEWORK_EXT_APK|-]
set -euo pipefail

basedir=$1
target=$2
classes=$3
test_classes=$4
framework_ext=${5:--}
[ "$framework_ext" = "-" ] && framework_ext=${ANDROID_FRAMEWORK_EXT:-}

manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
# further R classes the app's own code reads (same ids: one resource set)
app_extra_packages=(com.seltafen.fitness.ui)

aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aar_root=$target/aar
gen=$target/generated-sources/aapt
out=$target/aapt

command -v "$aapt" >/dev/null || { echo "android-prep: '$aapt' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-prep: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }

# the AARs are unpacked once for a given dependency set (stamp), until `mvn clean` empties target/classes
stamp=$(cat "$aar_root/aars-main.txt" "$aar_root/aars-test.txt" 2>/dev/null | md5sum | cut -d' ' -f1)
reuse=
[ "$(cat "$aar_root/unpacked.md5" 2>/dev/null)" = "$stamp" ] && [ -f "$classes/.aars-unpacked" ] && reuse=1
rm -rf "$gen" "$out"
[ -n "$reuse" ] || rm -rf "$aar_root"/[0-9]*-* "$aar_root/unpacked.md5"
mkdir -p "$gen" "$out" "$classes" "$test_classes"

read_list() { # ':'-separated paths -> one per line (newline-terminated, or read drops the last)
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'
}

# unpack AAR $1 as number $2 into target/aar, print the directory
unpack_aar() {
  local aar=$1 n=$2 v a g dir
  v=$(basename "$(dirname "$aar")")
  a=$(basename "$(dirname "$(dirname "$aar")")")
  g=$(dirname "$(dirname "$(dirname "$aar")")")
  g=$(basename "$g")   # last group segment is enough to be readable; n keeps it unique
  dir=$(printf '%s/%03d-%s-%s-%s' "$aar_root" "$n" "$g" "$a" "$v")
  echo "$dir"
  [ -n "$reuse" ] && return 0
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
}

extract_classes() { # dir dest
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

# Resources written for aapt2 (every AAR, and most app layouts) use syntax aapt v1 rejects; rewrite it:
#  values: <id name="x"/>                     -> <item type="id" name="x"/>
#    (aapt1: "Found tag id where item is expected"; lifecycle 2.4, savedstate 1.1, ...)
#  values: <attr format="..." name="android:x"/> in a declare-styleable -> <attr name="android:x"/>
#    (aapt1: 'Attribute "android:x" has already been defined'; constraintlayout 2.1.x)
#  layouts etc.: ="@id/x" -> ="@+id/x"
#    (aapt1 resolves ids in one pass: a forward reference gives "No resource found that matches
#     the given name"; material 1.4 layouts, and ConstraintLayout layouts in general)
normalize_res() { # res-dir
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;'
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
}

lib_dirs=()
n=0
while read -r aar; do
  n=$((n + 1))
  dir=$(unpack_aar "$aar" "$n")
  if [ -z "$reuse" ]; then
    extract_classes "$dir" "$classes"
    normalize_res "$dir/res"
  fi
  lib_dirs+=("$dir")
done < <(read_list "$aar_root/aars-main.txt")

# test-only AARs = all (test scope) minus the main ones
while read -r aar; do
  n=$((n + 1))
  dir=$(unpack_aar "$aar" "$n")
  [ -n "$reuse" ] || extract_classes "$dir" "$test_classes"
done < <(read_list "$aar_root/aars-test.txt" | grep -vxF -f <(read_list "$aar_root/aars-main.txt"))
touch "$classes/.aars-unpacked"
echo "$stamp" > "$aar_root/unpacked.md5"

# aapt v1: the first -S wins, later -S are overlays (added with --auto-add-overlay).
# Order: app first, then the AARs in Maven's resolution order (a library before its dependencies).
# the app's res/ is compiled from a normalized copy
rm -rf "$target/res-app"
cp -r "$app_res" "$target/res-app"
normalize_res "$target/res-app"
res_args=(-S "$target/res-app")
asset_args=()
[ -d "$app_assets" ] && asset_args+=(-A "$app_assets")
for dir in "${lib_dirs[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    asset_args+=(-A "$dir/assets")
  fi
done

# Packages whose R the library bytecode references (R$attr, R$styleable, ...), read from the
# constant pools of each classes.jar; android/R is the framework's own (in android-all).
pkgs=("${app_extra_packages[@]}")
while read -r p; do
  pkgs+=("$p")
done < <(
  for dir in "${lib_dirs[@]}"; do
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -p "$jar" '*.class' 2>/dev/null | LC_ALL=C grep -aoE '([a-z][a-z0-9_]*/)+R\$[a-z]+' || true
    done
  done | sed 's#/R\$[a-z]*$##' | grep -v '^android$' | tr / . | sort -u
)
extra=$(IFS=:; echo "${pkgs[*]}")

cmd=("$aapt" package -f -m
     --auto-add-overlay
     --min-sdk-version 21 --target-sdk-version 35
     -M "$manifest"
     -I "$framework"
     ${framework_ext:+-I "$framework_ext"}
     "${res_args[@]}"
     "${asset_args[@]}"
     -J "$gen"
     --extra-packages "$extra"
     -F "$out/resources.ap_")
printf '%q ' "${cmd[@]}" > "$out/aapt-command.txt"
echo >> "$out/aapt-command.txt"
echo "android-prep: ${#lib_dirs[@]} main AARs, $(( ${#res_args[@]} / 2 - 1 )) library res dirs, R for ${#pkgs[@]} extra packages" >&2
"${cmd[@]}"
echo "android-prep: wrote $out/resources.ap_ ($(stat -c %s "$out/resources.ap_") bytes) and $(find "$gen" -name R.java | wc -l) R.java files" >&2

# BuildConfig of the repository module (read by UserRepository)
version_code=$(sed -n 's/.*android:versionCode="\([0-9]*\)".*/\1/p' "$manifest" | head -n 1)
mkdir -p "$gen/com/seltafen/repository"
cat > "$gen/com/seltafen/repository/BuildConfig.java" <<JAVA
package com.seltafen.repository;

public final class BuildConfig {
  public static final int BuildVersionCode = ${version_code:-1};
}
JAVA
