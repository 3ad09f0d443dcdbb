#!/usr/bin/env bash
# The one command: installs what the build needs on a new machine (Debian's aapt and the framework
# resources it links against), then builds and runs the tests. Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B -ntp test "$@"
