#!/bin/bash
# The app's start: builds if needed, starts the MQTT broker on 127.0.0.1:1883 when none runs, and
# runs the app under Robolectric from its launcher with the stand-ins on loopback (StartApp),
# playing the user from the script given as the first argument.
#   bash start.sh [script]
set -e
cd "$(dirname "$0")"
mkdir -p target/start
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
  printf 'listener 1883 127.0.0.1\nallow_anonymous true\n' > target/start/mosquitto.conf
  mosquitto -c target/start/mosquitto.conf -d
  sleep 1
fi
script=""
if [ -n "$1" ]; then script="$(readlink -f "$1")"; fi
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.script="$script"
