#!/bin/sh
# Starts the app without a device: the stand-in backend, then an activity under Robolectric the way
# Android launches it; prints the visible view tree and saves a PNG of the screen.
#   scripts/show-app.sh                                              # the launcher activity
#   scripts/show-app.sh com.brilaria.losame.ui.activity.ForgetPwd2Activity
#   SHOW_PNG=/tmp/x.png scripts/show-app.sh ...
set -e
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=ShowApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dshow.activity="${1:-}" -Dshow.png="${SHOW_PNG:-$PWD/target/screen.png}"
