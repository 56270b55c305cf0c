#!/usr/bin/env bash
# Starts the app on its host here (Robolectric): AppContext, then MainActivity or the activity named by $1,
# and writes the screen to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
if grep -qx src/main/java/com/alraro/app/AppContext.java sources-pending.txt; then
  echo "cannot start: AppContext.java is still pending (sources-pending.txt), not in the build yet" >&2
  exit 1
fi
mvn -B -q -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="${1:-}"
