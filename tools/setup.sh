#!/usr/bin/env bash
# Installs what a fresh machine lacks for the build: Debian's aapt and the framework resources it links against.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
# protoc 2.6.1 (tools/proto.sh) is served for x86-64 only: other CPUs run it under qemu with Debian's x86-64 C library.
case $(uname -m) in x86_64|amd64) ;; *)
  if ! command -v qemu-x86_64 >/dev/null || [ ! -f /usr/x86_64-linux-gnu/lib64/ld-linux-x86-64.so.2 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq qemu-user libc6-amd64-cross
  fi ;;
esac
