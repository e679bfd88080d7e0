#!/usr/bin/env bash
# Makes the stand-in server's key (target/standin-server.jks) and the trust store that the test
# JVM and the start command use (target/standin.jks), for the host names stubs/hosts maps here.
set -euo pipefail
cd "$(dirname "$0")/../target"
[ -f standin.jks ] && exit 0
rm -f standin-server.jks standin.cer
keytool -genkeypair -keystore standin-server.jks -storepass standin -keypass standin -alias standin \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.example" \
  -ext "SAN=dns:api.example,dns:shuttle.transit.example,dns:localhost" -noprompt
keytool -exportcert -keystore standin-server.jks -storepass standin -alias standin -file standin.cer
keytool -importcert -keystore standin.jks -storepass standin -alias standin -file standin.cer -noprompt
