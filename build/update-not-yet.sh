#!/usr/bin/env bash
# Recomputes app/not-yet.txt from the build's errors: starts from the lines kept by hand
# (those with a reason after the path, and comments), compiles, adds each file that has an
# error, and repeats until the module compiles. Run from the project's root.
# With --keep it starts from the whole list as it stands and only adds files (quicker).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
keep_all=no
[ "${1:-}" = "--keep" ] && { keep_all=yes; shift; }
mod=${1:-app}
list="$root/$mod/not-yet.txt"
log=$(mktemp)
keep=$(mktemp)
# Lines with a reason (path, whitespace, text) and comments stay.
grep -E '^\s*#|^\S+\s+\S' "$list" > "$keep" || true
[ "$keep_all" = yes ] || cp "$keep" "$list"
for round in $(seq 1 60); do
  (cd "$root" && mvn -B -o -q compile -pl "$mod" -am) > "$log" 2>&1; rc=$?
  [ -n "${ROUND_LOGS:-}" ] && cp "$log" "$ROUND_LOGS/round-$round.log"
  [ $rc = 0 ] && { echo "compiles after $round rounds"; break; }
  bad=$( { grep -oE "/target/staged-src/[^:]+\.(java|kt)" "$log" | sed 's|.*/target/staged-src/||'
          # Kotlin names a Java class whose supertype is missing, without a file.
          grep -oE "class [A-Za-z0-9_.]+, unresolved supertypes" "$log" | sed -E 's/class ([^,]+),.*/\1/' | tr . / |
            while read -r c; do ls "$root/$mod/target/staged-src/$c".* 2>/dev/null | sed 's|.*/target/staged-src/||'; done
        } | sort -u)
  if [ -z "$bad" ]; then echo "build fails without a file error:"; tail -40 "$log"; exit 1; fi
  n=$(echo "$bad" | wc -l)
  echo "round $round: $n more files"
  echo "$bad" >> "$list"
done
# Sorted, comments first.
{ grep -E '^\s*#' "$list"; grep -vE '^\s*#' "$list" | grep -v '^$' | sort -u; } > "$list.tmp" && mv "$list.tmp" "$list"
echo "$(grep -vcE '^\s*#' "$list") files on $mod/not-yet.txt"
