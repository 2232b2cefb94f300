#!/usr/bin/env bash
# Unzips each AAR of aar-files/ into aar/NAME/ and its classes.jar into classes/.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aar classes
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  [ -d "aar/$name" ] && continue
  mkdir -p "aar/$name"
  unzip -q -o "$f" -d "aar/$name"
  if [ -f "aar/$name/classes.jar" ]; then
    unzip -q -o "aar/$name/classes.jar" -d classes -x 'META-INF/MANIFEST.MF'
  fi
done
# Kotlin finds an AAR's top-level functions (core-ktx's toColorInt, bundleOf …) through its module
# file, so those are kept (also in a target unpacked before).
for j in aar/*/classes.jar; do
  unzip -q -o "$j" 'META-INF/*.kotlin_module' -d classes 2>/dev/null || true
done
