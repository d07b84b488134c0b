#!/bin/bash
# Starts the program on this machine with the stand-ins: PostgreSQL with the schema and the demo data (kept once
# loaded), the demo A1 certificate demo/empresa.p12 (password 123456), the stand-in tax-authority server on
# https://localhost:8443 and its certificate in jssecacerts, GreenMail as the SMTP server on localhost:3025,
# stubs/bin (rundll32, notepad.exe) on PATH; then NfeMain for company 1 (the Windows-store stand-in reading
# demo/empresa.p12) on the current display, or under Xvfb.
set -e
cd "$(dirname "$0")"
bash .ci/setup keep
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=runtime
mvn -q -B dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.3 -DoutputDirectory=target
CP=target/classes:$(cat target/cp.txt)
mkdir -p demo/xml
[ -f demo/empresa.p12 ] || keytool -genkeypair -storetype PKCS12 -keystore demo/empresa.p12 -storepass 123456 \
	-alias "EMPRESA TESTE LTDA:00000000000191" -keyalg RSA -keysize 2048 -validity 365 \
	-dname "CN=EMPRESA TESTE LTDA:00000000000191, O=ICP-Brasil, C=BR"
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java -cp "$CP" standin.SefazStandIn 8443 demo &
java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=127.0.0.1 -jar target/greenmail-standalone-2.1.3.jar >/dev/null &
until [ -f demo/sefaz-standin.p12 ] && (echo >/dev/tcp/localhost/8443) 2>/dev/null; do sleep 1; done
keytool -delete -keystore jssecacerts -storepass changeit -alias localhost >/dev/null 2>&1 || true
keytool -exportcert -keystore demo/sefaz-standin.p12 -storepass changeit -alias sefaz -rfc |
	keytool -importcert -noprompt -keystore jssecacerts -storetype JKS -storepass changeit -alias localhost
export PATH="$PWD/stubs/bin:$PATH" LANG=C.UTF-8
set -- java -cp "$CP" -Ddsge.keystore=demo/empresa.p12 -Ddsge.password=123456 br.com.zenronor.nfe.view.NfeMain 1 gerente
if [ -n "$DISPLAY" ]; then "$@"; else xvfb-run -a -s '-screen 0 1280x1024x24' "$@"; fi
