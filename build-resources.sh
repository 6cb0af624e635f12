#!/bin/sh
# Run by Maven in generate-sources: unpacks the library AARs (their classes go to target/classes),
# compiles their resources and the app's with Debian's aapt2, links them into target/res/resources.ap_
# and R.java for the app and every library, and builds the empty native library that photofilters loads.
set -e
T=target
rm -rf $T/flat $T/lib $T/generated-sources/r
mkdir -p $T/flat $T/lib $T/classes $T/generated-sources/r $T/res $T/native
pkgs=app.ads.lib
for aar in $T/aar/*.aar; do
  n=$(basename $aar .aar); d=$T/lib/$n
  unzip -qo $aar -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes; fi
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $T/flat/$n.zip; fi
  if [ -s $d/R.txt ]; then pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1); fi
done
aapt2 compile --dir src/main/res -o $T/app.zip
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  $(for f in $T/flat/*.zip; do echo -R $f; done) -R $T/app.zip -A src/main/assets \
  --stable-ids src/main/stable-ids.txt --java $T/generated-sources/r --extra-packages $pkgs \
  -o $T/res/resources.ap_
echo | gcc -shared -fPIC -x c - -o $T/native/libNativeImageProcessor.so
