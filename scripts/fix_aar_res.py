#!/usr/bin/env python3
"""Rewrites unpacked AAR resources so that Debian's aapt v1 (API 29) reads them:
<id> tags, <macro>s, forward @id references, percent dimens, duplicate styleable attrs, and
framework attributes newer than API 29. Usage: fix_aar_res.py <framework-res.apk> <res dir> ..."""
import glob, os, re, subprocess, sys

dump = subprocess.run(["aapt", "dump", "resources", sys.argv[1]], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/(\w+)", dump))
dirs = sys.argv[2:]

macros = {}
for d in dirs:
    for path in glob.glob(os.path.join(d, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="(\w+)">([^<]*)</macro>', open(path).read()):
            macros[name] = value.strip()

def fix_styleable(m):
    seen, out = set(), []
    body = re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S)
    for attr in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", body, re.S):
        text = attr.group(0)
        name = re.search(r'name="([^"]+)"', text).group(1)
        if name in seen:
            continue
        seen.add(name)
        if name.startswith("android:"):
            if name[8:] in known:
                text = re.sub(r'\s+format="[^"]*"', "", text)
            else:
                text = '<attr name="android_%s" format="reference|string|float|color|dimension|boolean|integer"/>' % name[8:]
        out.append(text)
    return m.group(1) + "\n".join(out) + m.group(3)

for d in dirs:
    for path in glob.glob(os.path.join(d, "*", "*.xml")):
        text = orig = open(path).read()
        values = os.path.basename(os.path.dirname(path)).startswith("values")
        text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
        if values:
            text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
            text = re.sub(r"<macro name=\"\w+\">[^<]*</macro>", "", text)
            text = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" \1>\2</item>', text)
            text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", fix_styleable, text, flags=re.S)
            text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                          lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
        else:
            text = re.sub(r'"@id/', '"@+id/', text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
        if text != orig:
            open(path, "w").write(text)
