#!/bin/sh
# Starts the app: the backend stand-in as a process, then the launcher activity under Robolectric
# (AppStart), which prints what the screen shows.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
java -Djdk.net.hosts.file=stubs/hosts -cp "target/test-classes:$(cat target/classpath.txt)" backend.StubServer &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=AppStart -Dquiet.tests=false
