#!/bin/bash
# fullcheck.sh [OUT]: compile EVERY file under src/main/java of the current worktree (ignoring
# excluded-sources.txt) and write per-file kotlinc error counts to OUT (default target/fullcheck.tsv),
# the raw log to target/fullcheck.log. Only kotlinc runs (it stops before javac when any Kotlin
# file fails), so Java files show errors only where kotlinc reports them. A decompiled Compose file
# (.kt or .java) whose rewrite stands beside it as <Name>Compose.kt stays out, as it does from the build, and so
# does the Java one of a Name.java / Name.kt pair when it is excluded (else the Kotlin one),
# and each second copy named in build-tools/other-copies.txt.
root=$(git rev-parse --show-toplevel); cd "$root"
out=${1:-target/fullcheck.tsv}
(cd src/main/java && find . -name '*Compose.kt' | sed 's|^\./||; s|Compose\.kt$|.kt|' | while read f; do [ -f "$f" ] && echo "$f"; [ -f "${f%.kt}.java" ] && echo "${f%.kt}.java"; done) > target/empty-excludes.txt
(cd src/main/java && find . -name '*.java' | sed 's|^\./||; s|\.java$||' | while read f; do [ -f "$f.kt" ] && ! grep -qx "$f.kt" "$root/build-tools/other-copies.txt" && { grep -x "$f.java" "$root/excluded-sources.txt" || echo "$f.kt"; }; done) >> target/empty-excludes.txt
grep -v '^#' build-tools/other-copies.txt >> target/empty-excludes.txt
mvn -B -o compile -Dexcluded.sources="$PWD/target/empty-excludes.txt" > target/fullcheck.log 2>&1
SRC="$root/target/generated-sources/included/"
grep -oP "^\[ERROR\] (file://)?\K$SRC\S+?\.(kt|java)" target/fullcheck.log | sed "s|$SRC||" | sort | uniq -c | awk '{print $2"\t"$1/2}' > "$out"
echo "files with errors: $(wc -l < "$out"), errors: $(awk -F'\t' '{s+=$2} END {print s}' "$out")"
