#!/usr/bin/env bash
# Builds Zoozoo and starts it as a player runs it: MicroEmulator's window, a 640x360 touch
# screen, the record store kept in files (~/.microemulator), and the stand-ins from stubs/:
# the score server on 127.0.0.1 (the game's HTTP goes to it through the JVM's proxy setting)
# and the SMS network that prints each message.
set -e
cd "$(dirname "$0")"
PORT=${SCORE_PORT:-8099}
mvn -q -DskipTests package
java -cp target/classes ScoreServer "$PORT" &
trap 'kill $! 2>/dev/null' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
	-cp "target/classes:$(cat target/host.classpath)" \
	org.microemu.app.Main --resizableDevice 640 360 --rms file "$@" Zoozoo_360_640_TS
