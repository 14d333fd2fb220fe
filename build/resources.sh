#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AAR libraries, jetifies the old support-library ones,
# puts their classes on the class path, links every resource with Debian's aapt into the app's R,
# each library's R and the resource apk, and writes Robolectric's test_config.properties.
# Arguments: the build directory, the jetifier class path.
set -euo pipefail
out=$(readlink -f "$1"); jetcp=${2:-}
root=$(pwd)
aars="$out/aars"; gen="$out/generated-sources/r"; classes="$out/classes"; tclasses="$out/test-classes"
mkdir -p "$aars" "$gen" "$classes" "$tclasses"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar, dest, classes dir
  local aar=$1 dest=$2 cls=$3
  [ -f "$dest/.done" ] && return 0
  rm -rf "$dest"; mkdir -p "$dest"
  unzip -p "$aar" classes.jar > "$dest/probe.jar" 2>/dev/null || true
  if [ "$(unzip -p "$dest/probe.jar" 2>/dev/null | grep -ac 'android/support/\(v[47]\|design\)')" -gt 0 ]; then
    java -cp "$jetcp" "$root/build/Jetify.java" "$aar" "$dest/jetified.aar"
    aar="$dest/jetified.aar"
  fi
  rm -f "$dest/probe.jar"
  unzip -q -o "$aar" -d "$dest"
  [ -f "$dest/classes.jar" ] && unzip -q -o "$dest/classes.jar" -d "$cls" -x 'META-INF/*' || true
  for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$cls" -x 'META-INF/*' || true; done
  if [ -d "$dest/res" ]; then # what aapt v1 can't read
    find "$dest/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
    find "$dest/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$dest/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
      's{(<declare-styleable\b.*?</declare-styleable>)}{ (my $s=$1) =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s =~ s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g; $s }gse' {} +
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dest/res" | sed 's#@+id/##' | sort -u || true)
    mkdir -p "$dest/res/values"
    { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$dest/res/values/zz_ids.xml"
  fi
  touch "$dest/.done"
}

resargs=(); assetargs=(-A "$root/src/main/assets"); libs=()
IFS=: read -r -a list < "$out/aars.txt" || true
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  d="$aars/$(basename "$aar" .aar)"
  unpack "$aar" "$d" "$classes"
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  libs+=("$d")
done
if [ -f "$out/test-aars.txt" ]; then
  IFS=: read -r -a tlist < "$out/test-aars.txt" || true
  for aar in "${tlist[@]}"; do
    d="$aars/$(basename "$aar" .aar)"
    [ -d "$d" ] || { unpack "$aar" "$d" "$tclasses"; }
  done
fi

stamp="$out/aapt.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$gen"; mkdir -p "$gen" "$out/rtxt"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${resargs[@]}" "${assetargs[@]}" -J "$gen" --output-text-symbols "$out/rtxt" -F "$out/app.ap_"
  # each library's R: its own symbols, with the app's final ids
  for d in "${libs[@]}"; do
    [ -s "$d/R.txt" ] || continue
    pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] || continue
    f="$gen/${pkg//.//}/R.java"
    [ -f "$f" ] && continue
    mkdir -p "$(dirname "$f")"
    awk -v pkg="$pkg" '
      FNR==NR { key=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[key]=v; typ[key]=$1; next }
      { key=$2" "$3; if (key in val) keep[$2]=keep[$2] "    public static " (typ[key]=="int[]" ? "final int[] " : "final int ") $3 " = " val[key] ";\n" }
      END { print "package " pkg ";\npublic final class R {"; for (t in keep) print "  public static final class " t " {\n" keep[t] "  }"; print "}" }
    ' "$out/rtxt/R.txt" "$d/R.txt" > "$f"
  done
  touch "$stamp"
fi

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/app.ap_
android_custom_package=com.hbtf.vrswgqdtdh
P
