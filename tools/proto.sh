#!/usr/bin/env bash
# Generates Java from src/main/proto/*.proto (none yet: the TCP layer adds them).
set -euo pipefail
in=$1; out=$2
mkdir -p "$out"
ls "$in"/*.proto >/dev/null 2>&1 || exit 0
echo "proto.sh: no protoc set up yet" >&2; exit 1
