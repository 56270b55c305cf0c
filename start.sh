#!/usr/bin/env bash
# Starts the app on its host here (Robolectric): AppContext, then MainActivity or the activity named by $1,
# and writes the screen to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
for f in src/main/java/com/alraro/app/AppContext.java src/main/java/com/alraro/main/activity/MainActivity.java; do
  if grep -qx "$f" sources-pending.txt; then
    echo "cannot start: $f is still pending (sources-pending.txt), not in the build yet" >&2
    exit 1
  fi
done
mvn -B -q -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="${1:-}"
