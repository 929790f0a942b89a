#!/usr/bin/env bash
# The start command: builds, starts the stand-in platform server on 127.0.0.1 and launches the app
# from its manifest under Robolectric (the host), printing each screen and saving PNGs under
# target/screens/. Usage: bash tools/start.sh [STEP_FILE] [SERVER_PORT]
set -euo pipefail
cd "$(dirname "$0")/.."
STEPS=""
[ -n "${1:-}" ] && STEPS="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"
rm -rf target/screens
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DredirectOutput=false \
  -Dsteps="$STEPS" -DextraArgs="-DserverPort=${2:-8090} -DscreensDir=$(pwd)/target/screens -DgrantPermissions=${GRANT_PERMISSIONS:-true}"
