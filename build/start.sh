#!/usr/bin/env bash
# Starts the program under Robolectric as the launcher does and prints the screen it shows; a PNG of
# each screen goes to target/launch/. Taps: build/start.sh txtGetStart,... (view id names, in order);
# a second argument sets the state it starts in: onboarded,signedin; a third, the sign-in stand-in's
# one account, code:userId:onlineId (default code42:4711:Player).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
mvn -B -q -ntp test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dco.solvaza.chiaki.discovery=127.0.0.1:987 -Dtap="${1:-}" -Dstate="${2:-}" -Dsignin="${3:-}" > target/launch.log 2>&1 || { tail -40 target/launch.log; exit 1; }
cat target/launch/screen.txt
