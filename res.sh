# Builds R for the app and each library from one merged resource table (Debian's aapt).
set -e
T=target; mkdir -p $T/generated-sources/r $T/res $T/res-cp/com/android/tools $T/classes
S="-S src/main/res"; P=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -f $d/R.txt ] && [ -s $d/R.txt ] && P="$P:$pkg"
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -M src/main/AndroidManifest.xml $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/res/resources.ap_
printf 'android_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_resource_apk=%s/target/res/resources.ap_\nandroid_custom_package=com.weldelin.user.feminera\n' "$PWD" "$PWD" > $T/res-cp/com/android/tools/test_config.properties
# The server stand-in's TLS key and certificate for this machine; the tests trust it (pom.xml).
[ -f $T/stub.p12 ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1,dns:localhost -storetype PKCS12 -keystore $T/stub.p12 -storepass changeit -keypass changeit
