#!/usr/bin/env bash
# The start: builds, starts the stand-in for the app's two web sites (stubs/SiteServer.java) on a local
# port, and runs MainActivity under Robolectric (src/test/java/com/obdeno/obdeno/Phone.java) with the
# JVM's proxy pointing at the stand-in. One command a line on standard input:
#   tap VIEW_ID | type VIEW_ID TEXT | wait SECONDS
# e.g. printf 'tap button_first\ntap button2\n' | bash run.sh
set -e
cd "$(dirname "$0")"
port=${PORT:-8765}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
java stubs/SiteServer.java "$port" >&2 &
server=$!
trap 'kill $server' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore com.obdeno.obdeno.Phone
