#!/bin/bash
# Runs in generate-sources: puts the AARs' classes on the class path, links the resources with
# Debian's aapt into R and a resources apk for Robolectric, and copies the sources the build
# compiles (src/main/java less tools/excluded-sources.txt, plus stubs/java) to target/src-main.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/src-main && mkdir -p $T/src-main $T/classes $T/test-classes/com/android/tools

# 1. Sources: everything but the excluded files, then the stand-ins from stubs/.
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
grep -v '^#' tools/excluded-sources.txt | sed '/^$/d' | sort > $T/excluded.txt
comm -23 $T/all-sources.txt $T/excluded.txt | while read -r f; do mkdir -p "$T/src-main/$(dirname "$f")"; cp "src/main/java/$f" "$T/src-main/$f"; done
[ -d stubs/java ] && cp -r stubs/java/. $T/src-main/

# 2. to 4. run again only when the resources, the manifest or the libraries change.
STAMP=$(cat src/main/AndroidManifest.xml tools/prepare.sh $(find src/main/res tools/android-extra -type f | sort) | md5sum)
STAMP="$STAMP $(ls $T/aars/main $T/aars/test | md5sum)"
if [ "$(cat $T/r.stamp 2>/dev/null)" != "$STAMP" ]; then
rm -rf $T/aar-res $T/r-src && mkdir -p $T/aar-res $T/r-src

# 2. AARs: classes.jar and libs/*.jar onto the class path (test-only ones onto the test class path),
# res with what aapt v1 can't read rewritten.
RES_ARGS=() PACKAGES=()
unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar); local d=$T/aar-res/$name
  mkdir -p "$d" && unzip -q -o "$1" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  if [ "$2" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|@id/|@+id/|g' \
      -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
    find "$d/res" -path '*values*' -name '*.xml' -exec perl -0pi -e \
      's{(<declare-styleable\b.*?</declare-styleable>)}{ (my $s=$1) =~ s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g; $s =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s }gse' {} +
    if grep -q '<macro ' "$d/res/values/values.xml" 2>/dev/null; then # inline material's macros
      perl -e 'my %m; open(F, $ARGV[0]); while (<F>) { $m{$1} = $2 if /<macro name="([^"]+)">([^<]*)<\/macro>/ } close F;
        for (1..5) { for my $k (keys %m) { $m{$k} =~ s/\@macro\/([\w.]+)/$m{$1}/g } }
        for my $f (@ARGV) { local $/; open(F, $f); my $s = <F>; close F; $s =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
          $s =~ s/\@macro\/([\w.]+)/$m{$1}/g; open(F, ">", $f); print F $s; close F }' \
        "$d/res/values/values.xml" $(grep -rl '@macro/\|<macro ' "$d/res")
    fi
    RES_ARGS+=(-S "$d/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes; done

# 3. Attributes newer than framework-res (API 29) that the libraries' res name, at their real ids.
aapt package -f -x -M tools/android-extra/AndroidManifest.xml -S tools/android-extra/res \
  -I $FRAMEWORK -F $T/android-extra.apk
EXTRAS=$(IFS=:; echo "${PACKAGES[*]}")
rm -f $T/resources.apk
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I $T/android-extra.apk -I $FRAMEWORK -J $T/r-src -F $T/resources.apk --extra-packages "$EXTRAS" \
  2>&1 | grep -vE 'ResourceType W|no default translation|^\s*$' || true
[ -f $T/resources.apk ] || { echo "aapt failed"; exit 1; }
# 4. R is compiled once here, not with every build of the sources.
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r-src -name R.java)
echo "$STAMP" > $T/r.stamp
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixdatec.alarmob
PROPS
