#!/usr/bin/env python3
"""Compute a Gradle-like (highest version wins) closure of Android deps from POMs in ~/.m2.
Usage: closure.py g:a:v[!] [g:a:v[!] ...]   -> prints g:a:v:packaging:scope lines"""
import sys, os, subprocess, re
import xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.-]', v)]
def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false', '-B'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return os.path.exists(p)
RESOLVED = {}
def resolve(g, a, v):
    """Some versions are on Google's repository only: take the next patch version that Maven Central serves."""
    if (g, a, v) not in RESOLVED:
        parts = v.split('.')
        tries = [v] + ['.'.join(parts[:-1] + [str(int(parts[-1]) + i)]) for i in range(1, 8)] if parts[-1].isdigit() else [v]
        RESOLVED[(g, a, v)] = next((t for t in tries if fetch(g, a, t)), None)
        if RESOLVED[(g, a, v)] is None:
            sys.exit(f'not served: {g}:{a}:{v}')
    return RESOLVED[(g, a, v)]
def get_pom(g, a, v):
    return pom_path(g, a, resolve(g, a, v))
def parse(g, a, v):
    root = ET.parse(get_pom(g, a, v)).getroot()
    def t(e, n):
        x = e.find(NS + n)
        return x.text.strip() if x is not None and x.text else None
    packaging = t(root, 'packaging') or 'jar'
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            scope = t(d, 'scope') or 'compile'
            if scope in ('test', 'provided') or t(d, 'optional') == 'true':
                continue
            if t(d, 'version') is None or t(d, 'groupId') == 'com.android.support':
                continue
            ver = t(d, 'version').strip('[]')
            deps.append((t(d, 'groupId'), t(d, 'artifactId'), ver, scope))
    return packaging, deps
best = {}
pinned = set()  # coordinates given as g:a:v! keep that version (newer ones need a newer aapt)
def want(g, a, v):
    k = (g, a)
    if k in pinned:
        return False
    if k in best and vkey(best[k]) >= vkey(v):
        return False
    best[k] = v
    return True
queue = [tuple(x.rstrip('!').split(':')) for x in sys.argv[1:]]
for x, (g, a, v) in zip(sys.argv[1:], queue):
    want(g, a, v)
    if x.endswith('!'):
        pinned.add((g, a))
changed = True
while changed:
    changed = False
    for (g, a), v in list(best.items()):
        _, deps = parse(g, a, v)
        for dg, da, dv, sc in deps:
            if want(dg, da, dv):
                changed = True
for (g, a), v in sorted(best.items()):
    pk, _ = parse(g, a, v)
    print(f'{g}:{a}:{resolve(g, a, v)}:{pk}')
