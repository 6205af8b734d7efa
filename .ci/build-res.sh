#!/bin/bash
# Merges the app's resources with every AndroidX/Material library's in one run of Debian's aapt
# (R for the app and for each library), and unpacks the libraries' classes onto the classpath.
set -e
T=target; G=$T/generated-sources/r; mkdir -p $G $T/classes $T/test-classes/com/android/tools
RES=""; PK=""
for f in $T/aars/*.aar; do d=${f%.aar}; [ -d $d ] || { mkdir -p $d; (cd $d && unzip -qo ../$(basename $f)); }; done
for d in $T/aars/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  [ -d $d/res ] || continue
  # aapt v1 fixes: <id> items, format on android: attrs, @id in layouts, API 31's lStar
  find $d/res -path '*values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e '/<attr name="android:lStar"\/>/d' {} +
  find $d/res -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  RES="$RES -S $d/res"; PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay --non-constant-id -J $G -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/app.ap_ --extra-packages ${PK#:}
# androidx.core reads android_lStar too: it takes lStar's value
find $G -name R.java -exec sed -i 's/^\( *public static int ColorStateListItem\)_lStar\( = [0-9]*;\)$/&\n\1_android_lStar\2/' {} +
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bririzo.alldecadesrado\n' "$PWD/$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
