#!/bin/bash
# regen-excluded.sh: rebuild excluded-sources.txt of the current worktree from scratch: start with every
# file in the build, compile, put each failing file on the list, repeat until the build is green.
root=$(git rev-parse --show-toplevel); cd "$root"
SRC="$root/target/generated-sources/included/"
head -4 excluded-sources.txt | grep "^#" > /tmp/ex-head.$$
cp /tmp/ex-head.$$ excluded-sources.txt
for i in $(seq 1 40); do
  mvn -B -o compile > target/iter.log 2>&1; rc=$?
  echo "iter $i rc=$rc $(date +%T)"
  [ $rc = 0 ] && break
  grep -oP "^\[ERROR\] (file://)?\K$SRC\S+?\.(kt|java)" target/iter.log | sed "s|$SRC||" | sort -u > target/bad.txt
  n=$(wc -l < target/bad.txt); echo "  failing files: $n"
  if [ $n = 0 ]; then grep ERROR target/iter.log | head -30; exit 1; fi
  { grep -v "^#" excluded-sources.txt; cat target/bad.txt; } | sort -u > target/ex.txt
  { cat /tmp/ex-head.$$; cat target/ex.txt; } > excluded-sources.txt
done
echo "excluded: $(grep -vc '^#' excluded-sources.txt)"
