#!/usr/bin/env python3
# named.py EXCLUDE.txt...: for each file an exclude list holds out, what built names it (after a build). It looks for
# each top-level class the file declares: its full name in the compiled sources (build/app/target/selected-src),
# stubs/, the manifest (also as ".name" under the manifest's package), res/ and assets/; its simple name (a word) in a
# compiled file of its own package or one that imports its package whole. Prints each file with those that name it.
import os, re, sys, glob, fnmatch

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
sel = os.path.join(root, 'build/app/target/selected-src')
if not os.path.isdir(sel):
    sys.exit('build first: no ' + sel)

def files(*tops):
    for top in tops:
        for d, _, fs in os.walk(top):
            for f in fs:
                yield os.path.join(d, f)

def read(path):
    with open(path, encoding='utf-8', errors='replace') as f:
        return f.read()

# comments go; so do strings, but for the full names that they hold (a class named by reflection)
TOKEN = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', re.S)
def uncommented(text):
    return TOKEN.sub(lambda m: ' ' if m.group().startswith('/') else
                     '"' + ' '.join(re.findall(r'[\w.]+\.[\w$]+', m.group())) + '"', text)

code = {p: uncommented(read(p)) for p in files(sel, os.path.join(root, 'stubs/src/main/java')) if p.endswith(('.java', '.kt'))}
other = {p: read(p) for p in files(os.path.join(root, 'src/main/res'), os.path.join(root, 'src/main/assets'))
         if p.endswith(('.xml', '.json', '.txt', '.js', '.html'))}
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
other[manifest] = read(manifest)
app_package = re.search(r'package="([\w.]+)"', other[manifest]).group(1)
package_of = {p: (re.search(r'^\s*package\s+([\w.]+)', t, re.M) or [None, ''])[1] for p, t in code.items()}
readers = {}  # a package: the compiled files that see its classes by their simple names
for p, t in code.items():
    for package in {package_of[p]} | set(re.findall(r'^\s*import\s+([\w.]+)\.\*', t, re.M)):
        readers.setdefault(package, []).append(p)
DECLARED = re.compile(r'^(?:[\w@]+\s+)*(?:class|interface|object|enum|@interface)\s+(\w+)', re.M)

def held_out(pattern):
    if any(c in pattern for c in '*?'):
        rx = re.compile('^' + re.escape(pattern).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*')
                        .replace(r'\*', '[^/]*') + '$')
        return sorted(os.path.relpath(p, src) for p in files(src) if rx.match(os.path.relpath(p, src)))
    return [pattern] if os.path.exists(os.path.join(src, pattern)) else []

def namers(rel):
    text = read(os.path.join(src, rel))
    package = (re.search(r'^\s*package\s+([\w.]+)', text, re.M) or [None, ''])[1]
    stem = os.path.basename(rel).rsplit('.', 1)[0]
    names = {stem} | set(DECLARED.findall(text))
    if rel.endswith('.kt'):
        names.add(stem + 'Kt')
    found = set()
    for name in names:
        full = package + '.' + name
        whole = re.compile(re.escape(full) + r'\b')
        short = re.compile(r'(?<![\w.])' + re.escape(name) + r'\b')
        found.update(p for p, t in code.items() if full in t and whole.search(t))
        found.update(p for p in readers.get(package, []) if short.search(code[p]))
        relative = '"' + full[len(app_package):] + '"' if full.startswith(app_package + '.') else None
        found.update(p for p, t in other.items() if (full in t and whole.search(t)) or (p == manifest and relative and relative in t))
    found = {os.path.relpath(p, root) for p in found}
    return sorted(found)

for exclude in sys.argv[1:]:
    for line in open(exclude):
        line = line.strip()
        if not line or line.startswith('#'):
            continue
        for rel in held_out(line) or [line + ' (no such file)']:
            if rel.endswith('(no such file)'):
                print(rel)
                continue
            found = namers(rel)
            print(rel + ': ' + (', '.join(found) if found else 'nothing built names it'))
