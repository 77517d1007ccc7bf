#!/bin/bash
# The start: boots the app under Robolectric with the backend stand-in (stubs/backend) and takes a
# user's actions, one a line, from the file given or from standard input (README, "The start").
# usage: tools/start.sh [actions.txt]   (START_OPTS=-Dbackend.app-version-supported=false: an unsupported version)
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classes/start/Start.class ]; then
  MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g}" mvn -B -o -q test-compile
fi
if [ ! -f target/test.classpath ]; then
  mvn -B -o -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath
fi
exec java -Xmx3g ${START_OPTS:-} -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" start.Start "$@"
