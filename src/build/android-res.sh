#!/bin/bash
# Compiles and links the Android resources with Debian's aapt2, as the Android build would:
# unpacks each AAR (classes onto the class path, res into flat files), pins every resource id to the
# value that the hand-written R.java files give (package 0x2d, and a base apk for the 0x32 ids), links
# target/android/resources.apk for Robolectric and writes the libraries' R classes.
# usage: android-res.sh BASEDIR BUILDDIR JAVA_HOME
set -euo pipefail
BASE=$1; OUT=$2; JH=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.cyrotec.app.mass.ymt_main
A=$OUT/android; CLASSES=$OUT/classes
command -v aapt2 >/dev/null && [ -f $FRAMEWORK ] || { echo "android-res.sh: needs Debian's aapt and android-framework-res" >&2; exit 1; }

RJAVA=$(find "$BASE/src/main/java" -name R.java | sort)
STAMP=$( { cat "$0" "$BASE/src/main/AndroidManifest.xml" $RJAVA; ls -l "$OUT"/aars; \
  find "$BASE"/src/main/res* -type f -print0 | sort -z | xargs -0 cat; find "$BASE"/src/main/res* -type f | sort; } | md5sum | cut -d' ' -f1)
if [ -f $A/stamp ] && [ "$(cat $A/stamp)" = "$STAMP" ] && [ -f $A/resources.apk ] && [ -d $CLASSES/androidx ]; then
  exit 0
fi
rm -rf $A; mkdir -p $A/exploded $A/flat $A/r-java $CLASSES

# 1. the AARs: classes onto the class path, resources compiled
EXTRA=""
for aar in "$OUT"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$A/exploded/$n
  mkdir -p $d
  unzip -qo "$aar" -d $d 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml R.txt 2>/dev/null || true
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $CLASSES -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    aapt2 compile --dir $d/res -o $A/flat/$n.flata
  fi
  if [ -s $d/R.txt ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    EXTRA="$EXTRA:$p"
  fi
done
rm -f $CLASSES/module-info.class
EXTRA=${EXTRA#:}

# 2. the ids that the R.java files give: type/name id
awk '
  /class[ \t]+[a-z]+[ \t]*\{/ { match($0, /class[ \t]+[a-z]+/); t = substr($0, RSTART, RLENGTH); sub(/class[ \t]+/, "", t) }
  { line = $0
    while (match(line, /[A-Za-z_][A-Za-z0-9_]*[ \t]*=[ \t]*(0[xX][0-9a-fA-F]+|[0-9]+)[ \t]*[;,]/)) {
      e = substr(line, RSTART, RLENGTH); line = substr(line, RSTART + RLENGTH)
      split(e, kv, "="); n = kv[1]; v = kv[2]; gsub(/[ \t;,]/, "", n); gsub(/[ \t;,]/, "", v)
      if (t == "styleable") continue
      if (v ~ /^0[xX]/) v = tolower(v); else v = sprintf("0x%08x", v)
      print t "/" n " " v
    }
  }' $RJAVA | sort -u > $A/r-ids.txt

# 3. the 0x32 resources, linked alone into a base apk
INC="-I $FRAMEWORK"
if [ -d "$BASE/src/main/res-0x32" ]; then
  aapt2 compile --dir "$BASE/src/main/res-0x32" -o $A/flat32.flata
  echo "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"$PKG\"/>" > $A/m32.xml
  awk -v p=$PKG '$2 ~ /^0x32/ { print p ":" $1 " = " $2 }' $A/r-ids.txt > $A/stable-32.txt
  aapt2 link -o $A/base-0x32.apk -I $FRAMEWORK --manifest $A/m32.xml --package-id 0x32 --allow-reserved-package-id \
    --stable-ids $A/stable-32.txt --auto-add-overlay -R $A/flat32.flata
  INC="$INC -I $A/base-0x32.apk"
fi

# 4. the app's resources; libraries first, the app last
mkdir -p "$BASE/src/main/res"
aapt2 compile --dir "$BASE/src/main/res" -o $A/app.flata
RS=""; for f in $A/flat/*.flata; do RS="$RS -R $f"; done
LINK="aapt2 link $INC --manifest $BASE/src/main/AndroidManifest.xml --package-id 0x2d --allow-reserved-package-id --auto-add-overlay $RS -R $A/app.flata"
$LINK -o $A/pass1.apk --emit-ids $A/pass1-ids.txt

# 5. pin every id of R.java that names a resource (aapt2 reads style/A.B where R says A_B)
awk -v p=$PKG '
  FNR == NR { split($1, a, " = "); full = a[1]; sub(/^[^:]*:/, "", full); key = full; gsub(/\./, "_", key); real[key] = full; next }
  $2 ~ /^0x2d/ { n = ($1 in real) ? real[$1] : $1; print p ":" n " = " $2 }' $A/pass1-ids.txt $A/r-ids.txt > $A/stable-ids.txt
awk '{ split($1, a, ":"); split(a[2], b, "/"); t = b[1]; by = substr($3, 1, 6);
       if ((t in tb) && tb[t] != by) { print "type " t " in two bytes: " tb[t] " " by > "/dev/stderr"; bad = 1 }
       if ((by in bt) && bt[by] != t) { print "byte " by " holds two types: " bt[by] " " t > "/dev/stderr"; bad = 1 }
       tb[t] = by; bt[by] = t } END { exit bad }' $A/stable-ids.txt

# 6. the final link
$LINK -o $A/resources.apk --stable-ids $A/stable-ids.txt --emit-ids $A/final-ids.txt \
  --output-text-symbols $A/R.txt --java $A/r-java ${EXTRA:+--extra-packages $EXTRA}
aapt2 dump resources $A/resources.apk > $A/dump.txt

# 7. the libraries' R classes (the hand-written R.java files stay the only R of their packages)
for r in $RJAVA; do
  p=$(sed -n 's/^package \([^;]*\);.*/\1/p' $r | head -1)
  rm -f $A/r-java/${p//.//}/R.java
done
find $A/r-java -name R.java > $A/r-java.list
[ -s $A/r-java.list ] && "$JH/bin/javac" -nowarn -encoding UTF-8 -d $CLASSES @$A/r-java.list
echo "$STAMP" > $A/stamp
