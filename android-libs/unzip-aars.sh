#!/usr/bin/env bash
# Unzips each AAR in aars/ into aar/<name>/ (res/, manifest, ...) and its classes.jar into classes/.
set -euo pipefail
mkdir -p aar classes
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  [ -f "aar/$name/.done" ] && continue
  rm -rf "aar/$name"; mkdir -p "aar/$name"
  unzip -q -o "$f" -d "aar/$name"
  [ -f "aar/$name/classes.jar" ] && unzip -q -o "aar/$name/classes.jar" -d classes
  for j in "aar/$name"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d classes; done
  touch "aar/$name/.done"
done
