#!/usr/bin/env python3
"""Writes the R classes from aapt's R.txt: the app's whole table, and for each library package only
its own symbols (from the AAR's R.txt) at the merged ids. Symbols missing from the table get unused ids.
Usage: gen_r.py <R.txt> <out dir> <app package> <main java dir> [lib.package=path/R.txt ...]"""
import os, re, sys
from collections import defaultdict

def parse(path):
    table = defaultdict(dict)  # type -> name -> (javatype, value)
    for line in open(path):
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line.strip())
        if m:
            table[m.group(2)][m.group(3)] = (m.group(1), m.group(4).strip())
    return table

def write(out, pkg, table, final):
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    mod = "public static final" if final else "public static"
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ in sorted(table):
            f.write(f"  public static final class {typ} {{\n")
            for name, (jt, value) in sorted(table[typ].items()):
                f.write(f"    {mod} {jt} {name} = {'new int[]' if jt == 'int[]' else ''}{value};\n")
            f.write("  }\n")
        f.write("}\n")

rtxt, out, app, main_java = sys.argv[1:5]
merged = parse(rtxt)
write(out, app, merged, True)
libs = defaultdict(lambda: defaultdict(dict))
for arg in sys.argv[5:]:
    pkg, path = arg.split("=", 1)
    if pkg == app:
        continue
    if os.path.exists(os.path.join(main_java, *pkg.split("."), "R.java")):
        print(f"keeping committed R.java for {pkg}")
        continue
    for typ, names in parse(path).items():
        libs[pkg][typ].update(names)
unused = 0x7f7f0000
for pkg, table in libs.items():
    for typ, names in table.items():
        for name, (jt, value) in names.items():
            if name in merged.get(typ, {}):
                names[name] = merged[typ][name]
            elif jt == "int[]":
                names[name] = (jt, "{ }")
            elif typ == "styleable":
                names[name] = (jt, "0")
            else:
                names[name] = (jt, hex(unused))
                unused += 1
    write(out, pkg, table, False)
