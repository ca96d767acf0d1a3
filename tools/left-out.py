#!/usr/bin/env python3
"""Rewrites the README's list of first-commit files that the build still leaves out.

A file is in the build when sources/*.txt names it. A reason already written in the README
for a file is kept; a new entry gets the reason of its area."""
import glob, re, subprocess

first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
files = subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'], capture_output=True, text=True).stdout.split()
# a first-commit file moved since (git mv) counts at its new path
moves = subprocess.run(['git', 'diff', '-M', '--name-status', '--diff-filter=R', first, 'HEAD', '--', 'src/main/java'],
                       capture_output=True, text=True).stdout.splitlines()
moved = {old: new for _, old, new in (line.split('\t') for line in moves)}
patterns = []
for name in glob.glob('sources/*.txt'):
    if not name.startswith('sources/local-'):
        patterns += [l.strip() for l in open(name) if l.strip() and not l.startswith('#')]
def ant(p):  # an Ant include pattern as a regular expression
    p = re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
    return re.compile(p + '$')
included = [ant(p) for p in patterns]
readme = open('README.md').read()
begin, end = '<!-- left-out:begin -->\n', '<!-- left-out:end -->'
head, rest = readme.split(begin)
old, tail = rest.split(end)
reasons = dict(re.findall(r'^- `([^`]+)`: (.*)$', old, re.M))
rows = []
for f in files:
    path = moved.get(f, f)[len('src/main/java/'):]
    if not any(r.match(path) for r in included):
        rows.append(f'- `{path}`: {reasons.get(path, "not brought in yet: it needs classes that are still missing")}')
open('README.md', 'w').write(head + begin + f'{len(rows)} of {len(files)} files.\n\n' + '\n'.join(rows) + '\n' + end + tail)
