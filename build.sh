#!/bin/bash
set -euo pipefail
cd "$(dirname "$0")"; T=target/prep; R=${MAVEN_REPO:-$HOME/.m2/repository}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T libs; mkdir -p $T/flat $T/deps $T/aar $T/main $T/gen libs/test-classes/com/android/tools; : > $T/test.txt
mvn -B -q -Dprep org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -Dverbose -DoutputFile=$PWD/$T/tree.txt
tail -n +2 $T/tree.txt | grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(jar|aar):[^: ]+:[a-z]+' | sort -u > $T/gav.txt
grep -v ':test$' $T/gav.txt | cut -d: -f1,2 | sort -u > $T/main.txt
# flat pom: each g:a once, at its highest version, with its real type (androidx poms name AARs as jars)
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>flat</artifactId><version>0</version><dependencies>'
  cut -d: -f1,2 $T/gav.txt | sort -u | while IFS=: read g a; do
    case "$g:$a" in org.jetbrains.kotlin:*|junit:junit|org.hamcrest:hamcrest-core) continue;; esac
    grep -qE "^$g:$a-(android|jvm):" $T/gav.txt && continue
    v=$(grep "^$g:$a:" $T/gav.txt | cut -d: -f4 | sort -V | tail -1)
    t=$(grep -o '<packaging>[a-z]*' "$R/${g//.//}/$a/$v/$a-$v.pom" | cut -d'>' -f2 || true); [ "$t" = aar ] || t=jar
    grep -qx "$g:$a" $T/main.txt || echo "$g.$a-$v.$t" >> $T/test.txt
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done; echo '</dependencies></project>'; } > $T/flat/pom.xml
mvn -B -q -f $T/flat/pom.xml dependency:copy-dependencies -Dmdep.prependGroupId=true -DoutputDirectory=$PWD/$T/deps
merge() { # unzip jar $1 into dir $2, concatenating META-INF/services files
  rm -rf $T/x; unzip -q -o "$1" -d $T/x -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
  if [ -d $T/x/META-INF/services ]; then mkdir -p $2/META-INF/services
    for s in $T/x/META-INF/services/*; do cat "$s" >> $2/META-INF/services/${s##*/}; echo >> $2/META-INF/services/${s##*/}; done
    rm -rf $T/x/META-INF/services; fi
  cp -r $T/x/. $2/; }
S=(); P=(); PT=()
for f in $T/deps/*; do n=$(basename "${f%.*}"); D=$T/main
  grep -qxF "${f##*/}" $T/test.txt && D=libs/test-classes
  case "$f" in *.jar) merge "$f" $D;; *.aar)
    unzip -q -o "$f" -d $T/aar/$n; [ -f $T/aar/$n/classes.jar ] && merge $T/aar/$n/classes.jar $D
    for j in $T/aar/$n/libs/*.jar; do [ -f "$j" ] && merge "$j" $D; done
    [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ] && S+=(-S $T/aar/$n/res)
    [ -s $T/aar/$n/R.txt ] && P+=($(grep -o 'package="[^"]*"' $T/aar/$n/AndroidManifest.xml | cut -d'"' -f2)) &&
      [ $D = libs/test-classes ] && PT+=(${P[-1]//.//});;
  esac; done
# aapt 1 + API 29 framework-res.apk: no <id name=".."/> shorthand, no API 31+ attrs or values
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
sed -i '/<attr name="android:lStar"\/>/d' $T/aar/androidx.core.core-1.*/res/values/values.xml
find $T/aar -path '*/res/*' -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)$' -prune -exec rm -rf {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I $FW -J $T/gen -F libs/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
javac -nowarn -d $T/main $(find $T/gen -name '*.java')
for d in "${PT[@]}"; do mkdir -p libs/test-classes/$d; mv $T/main/$d/R*.class libs/test-classes/$d/; done
(cd $T/main && jar cf ../../../libs/androidx.jar .)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/libs/resources.ap_" "$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)" > libs/test-classes/com/android/tools/test_config.properties
keytool -genkeypair -keystore libs/local-tls.p12 -storetype PKCS12 -storepass changeit -alias local -keyalg EC -validity 3650 \
  -dname CN=portal.example -ext SAN=dns:portal.example,dns:auth.hotspot.example,dns:localhost 2>/dev/null
echo "prep: $(ls $T/deps | wc -l) artifacts ($(ls $T/deps/*.aar | wc -l) AARs), ${#P[@]} R packages"
exec mvn -B -ntp test "$@"
