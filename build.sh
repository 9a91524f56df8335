set -e
mvn -q dependency:copy-dependencies
d=target/dependency
awk '/class [a-z]+ /{t=$5}/static int/{printf "com.ralnerex.science13392:%s/%s = 0x%x\n",t,$4,$6}' src/main/java/com/ralnerex/science13392/R.java >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $d/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets --stable-ids target/ids.txt -o target/app.ap_ target/res.zip
mkdir -p target/test-classes
unzip -p $d/monitor-*.aar classes.jar >target/monitor.jar
(cd target/test-classes && jar xf ../monitor.jar)
mvn test "$@"
