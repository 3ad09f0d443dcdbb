"""Rewrites the AARs' res into what Debian's aapt (API 29) reads: <id> tags become <item type="id">,
macros and android:lStar (newer than that aapt) are dropped (prepare.sh then points
R.styleable.ColorStateListItem_android_lStar at the app attr lStar, which nothing sets), an attr named twice in one
declare-styleable is kept once, no framework attr is given a format again, and folders past API 29
are left out."""
import re, shutil, sys, pathlib

# Folders for API 30 and up name framework resources that the API 29 framework lacks.
for d in pathlib.Path(sys.argv[1]).glob('*/*-v*'):
    m = re.search(r'-v(\d+)$', d.name)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(d)

for f in pathlib.Path(sys.argv[1]).glob('*/values*/*.xml'):
    s = f.read_text(encoding='utf-8')
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<macro name="[^"]*">.*?</macro>\s*', '', t, flags=re.S)
    t = re.sub(r'[^\n]*android:lStar[^\n]*\n', '', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    if t != s:
        f.write_text(t, encoding='utf-8')

# aapt 1 wants an id that a layout names before the view that holds it written as @+id.
for f in pathlib.Path(sys.argv[1]).glob('*/layout*/*.xml'):
    s = f.read_text(encoding='utf-8')
    t = re.sub(r'="@id/', '="@+id/', s)
    if t != s:
        f.write_text(t, encoding='utf-8')
