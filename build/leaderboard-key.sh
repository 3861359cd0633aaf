#!/usr/bin/env bash
# Maven's generate-test-resources step: a self-signed key for the leaderboard stand-in's HTTPS
# listener (hosts leaderboard.example and api.example), made once per build directory. The tests
# and the start use it as the JVM's key store and trust store (see surefire's argLine).
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/leaderboard.p12 ] || keytool -genkeypair -alias leaderboard -keyalg RSA -keysize 2048 \
  -dname CN=leaderboard.example -ext san=dns:leaderboard.example,dns:api.example -validity 3650 \
  -storetype PKCS12 -keystore target/leaderboard.p12 -storepass leaderboard -keypass leaderboard
