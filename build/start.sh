#!/usr/bin/env bash
# Starts the program under Robolectric as the launcher does and prints the screen it shows; a PNG of
# each screen goes to target/launch/. Taps: build/start.sh txtGetStart,... (view id names, in order).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dtap="${1:-}" >/dev/null || true
cat target/launch/screen.txt
