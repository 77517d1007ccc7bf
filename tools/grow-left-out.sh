#!/bin/bash
# Shrinks left-out.txt to what still fails: builds every file of src/main/java but the duplicates
# (lines of left-out.txt marked "# duplicate"), then puts each file that fails back on the list and
# compiles again, until the rest compiles. Prints what came in and what went out.
# usage: tools/grow-left-out.sh   (from the project root; MAVEN_OPTS may set the heap)
set -u
cd "$(dirname "$0")/.."
list=left-out.txt
grep -v '^#' $list | sed 's/#.*//; s/ *$//' | grep . | sort > target/left-out.before
grep '^#' $list > target/left-out.header
grep '# duplicate' $list > target/left-out.duplicates
cp target/left-out.duplicates $list
export MAVEN_OPTS=${MAVEN_OPTS:--Xmx8g}
for i in $(seq 1 60); do
  mvn -B -o -q compile > target/left-out.log 2>&1 && { echo "pass $i: compiles"; break; }
  grep -oE "generated-sources/app/[^:\[]+\.(kt|java)" target/left-out.log | sed 's|generated-sources/app/||' \
    | sort -u > target/left-out.failing
  n=$(wc -l < target/left-out.failing)
  echo "pass $i: $n files fail"
  [ "$n" = 0 ] && { grep ERROR target/left-out.log | head -20; exit 1; }
  cat target/left-out.failing >> $list
done
{ cat target/left-out.header target/left-out.duplicates
  grep -v '^#' $list | grep -v '# duplicate' | grep . | sort -u; } > target/left-out.new
mv target/left-out.new $list
grep -v '^#' $list | sed 's/#.*//; s/ *$//' | grep . | sort > target/left-out.after
echo "now built: $(comm -23 target/left-out.before target/left-out.after | wc -l)"
echo "newly left out:"; comm -13 target/left-out.before target/left-out.after
