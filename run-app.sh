#!/usr/bin/env bash
# Starts the app from its launcher activity in Robolectric against the stub API server on this
# machine and prints what each screen shows. Usage: bash run-app.sh ["Mega Millions"]
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8765}
java stubs/ApiServer.java "$port" stubs/data &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapi.base="http://127.0.0.1:$port/api/" -Dapp.game="${1:-Power Ball}" -DtrimStackTrace=false
