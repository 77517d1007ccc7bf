#!/usr/bin/env python3
# Writes plain values for every R.string/id/dimen/color/bool/integer/plurals/drawable/font/raw that the
# code names and neither the app's own res nor a library defines (texts from the names, %n$s where the call
# passes arguments; a small solid PNG per drawable, with a word cut out of it where it is a button's only
# content; DejaVu copies for fonts). Run after a build (reads target/aapt2/R.txt) from the project root:
# python3 tools/gen-res.py
import re, os, sys, zlib, struct, hashlib, collections, subprocess
import os.path
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = root + '/src/main/java'
res = root + '/src/main/res'
have = collections.defaultdict(set)
for l in open(root + '/target/aapt2/R.txt'):
    p = l.split()
    if len(p) >= 3: have[p[1]].add(p[2])
# what the app's own res already defines (so regenerated files don't count themselves)
gen_files = {'values/strings_gen.xml','values/ids.xml','values/dimens.xml','values/colors.xml','values/bools.xml','values/integers.xml','values/plurals.xml'}
refs = collections.defaultdict(set)
argc = {}
pat = re.compile(r'(?<![\w.])(?:(?:com\.vip\.taxi(?:\.booking)?\.)?R)\.(string|drawable|id|dimen|color|integer|bool|plurals|font|raw)\.([A-Za-z0-9_]+)')
for d, _, fs in os.walk(src):
    for f in fs:
        if not f.endswith(('.kt', '.java')): continue
        t = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
        for m in pat.finditer(t):
            typ, name = m.group(1), m.group(2)
            refs[typ].add(name)
            if typ in ('string', 'plurals'):
                # count arguments after the id inside the enclosing call: R.string.x, a, b)
                i, depth, n = m.end(), 0, 0
                while i < len(t) and t[i] in ' \t\n': i += 1
                pre = t[max(0, m.start() - 80):m.start()]
                call = re.search(r'(getStringFormatted|getString|stringResource|getQuantityString|pluralStringResource|getStringFromApplication|getQuantityStringFromApplication|format)\(\s*(\w+\s*,\s*)?$', pre)
                if call and i < len(t) and t[i] == ',':
                    n = 1; i += 1
                    while i < len(t):
                        c = t[i]
                        if c in '([{': depth += 1
                        elif c in ')]}':
                            if depth == 0: break
                            depth -= 1
                        elif c == ',' and depth == 0 and t[i+1:].lstrip()[:1] != ')': n += 1   # not a trailing comma
                        elif c == '\n' and depth == 0 and t[i+1:i+2] not in (' ', '\t', ')'): pass
                        i += 1
                    if typ == 'plurals': n -= 1   # quantity first
                argc[name] = max(argc.get(name, 0), n)
def missing(typ):
    return sorted(n for n in refs[typ] if n not in have[typ] or typ in ('string',) and n in gen_names.get(typ, ()))
def words(name):
    parts = [p for p in name.split('_') if p]
    last = parts[-1] if parts else name
    camel = re.findall(r'[A-Z]?[a-z0-9]+|[A-Z]+(?![a-z])', last)
    ws = camel if len(camel) >= 2 else sum((re.findall(r'[A-Z]?[a-z0-9]+|[A-Z]+(?![a-z])', p) for p in parts), [])
    s = ' '.join(w.lower() for w in ws)
    return s[:1].upper() + s[1:]
def esc(s): return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')
own = collections.defaultdict(set)
for d, _, fs in os.walk(res):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), res)
        if rel in gen_files: continue
        if rel.startswith('values'):
            for m in re.finditer(r'<(string|dimen|color|bool|integer|plurals|item type="id")\s+name="([^"]+)"', open(os.path.join(d, f)).read()):
                own[m.group(1).split('"')[1] if 'type=' in m.group(1) else m.group(1)].add(m.group(2))
        else:
            own[rel.split('/')[0].split('-')[0]].add(os.path.splitext(f)[0])
def need(typ):
    # library symbols (R.txt) other than the app's own generated ones count as present
    return sorted(n for n in refs[typ] if n not in own[typ] and (n not in have[typ] or n in prev[typ]))
prev = collections.defaultdict(set)
for gf in gen_files:
    p = os.path.join(res, gf)
    if os.path.exists(p):
        for m in re.finditer(r'<(string|dimen|color|bool|integer|plurals|item type="id")\s+name="([^"]+)"', open(p).read()):
            prev[m.group(1).split('"')[1] if 'type=' in m.group(1) else m.group(1)].add(m.group(2))
for d in os.listdir(res):
    if d.startswith(('drawable', 'font', 'raw')):
        for f in os.listdir(os.path.join(res, d)): prev[d.split('-')[0]].add(os.path.splitext(f)[0])
def write(path, body):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Plain values for the resources the code names; texts are made from the names. -->\n<resources>\n' + body + '</resources>\n')
body = ''
for n in need('string'):
    k = argc.get(n, 0)
    text = esc(words(n)) + ''.join(' %%%d$s' % (i + 1) for i in range(k))
    body += '    <string name="%s"%s>%s</string>\n' % (n, ' formatted="true"' if k else '', text)
write(res + '/values/strings_gen.xml', body)
write(res + '/values/ids.xml', ''.join('    <item type="id" name="%s"/>\n' % n for n in need('id')))
dims = {'padding_xxsmall': '2dp', 'padding_xsmall': '4dp', 'padding_small': '8dp', 'padding_medium': '12dp', 'padding_default': '16dp', 'padding_large': '24dp', 'min_size': '48dp'}
write(res + '/values/dimens.xml', ''.join('    <dimen name="%s">%s</dimen>\n' % (n, dims.get(n, '8dp')) for n in need('dimen')))
cols = {'white': '#FFFFFF', 'black': '#000000', 'clientColorPrimary': '#1565C0'}
write(res + '/values/colors.xml', ''.join('    <color name="%s">%s</color>\n' % (n, cols.get(n, '#' + hashlib.md5(n.encode()).hexdigest()[:6])) for n in need('color')))
bools = {'is_cash_only': 'false', 'cash_enabled': 'false'}
write(res + '/values/bools.xml', ''.join('    <bool name="%s">%s</bool>\n' % (n, bools.get(n, 'true')) for n in need('bool')))
write(res + '/values/integers.xml', ''.join('    <integer name="%s">100</integer>\n' % n for n in need('integer')))
pl = ''
for n in need('plurals'):
    w = words(n).lower()
    pl += '    <plurals name="%s">\n        <item quantity="one">%%1$d %s</item>\n        <item quantity="other">%%1$d %ss</item>\n    </plurals>\n' % (n, w.rstrip('s'), w.rstrip('s'))
write(res + '/values/plurals.xml', pl)
# drawables: a small PNG each, one solid rounded square in a colour made from the name. Where the image is
# a button's only content, its word is cut out of the shape (widened to fit it), so the word shows in the
# colour behind the button whatever tint the code gives the icon
labels = {'ic_arrow_left': 'Back', 'ic_more_vertical': 'More', 'ic_rating_star': 'Rate', 'ic_menu': 'Menu',
          'ic_crosshair': 'Locate', 'ic_clear': 'Clear', 'ic_add': 'Add', 'ic_delete': 'Delete',
          'ic_map': 'Pair', 'ic_shopping_bag': 'Order', 'ic_new_car': 'New'}
def masks(ws, size=24):
    out, m = subprocess.run(['java', root + '/tools/WordMask.java', str(size)] + ws, capture_output=True, check=True).stdout, {}
    for w in ws:
        n = struct.unpack('>I', out[:4])[0]
        m[w], out = (n, out[4:4 + n * size]), out[4 + n * size:]
    return m
def png(path, rgb, size=24, mask=None):
    w, ink = mask or (size, bytes(size * size))
    rows = b''
    r = size // 5
    for y in range(size):
        row = b'\0'
        for x in range(w):
            dx = max(r - x, x - (w - 1 - r), 0); dy = max(r - y, y - (size - 1 - r), 0)
            row += bytes(rgb) + bytes([255 - ink[y * w + x] if dx * dx + dy * dy <= r * r else 0])
        rows += row
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, size, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))
os.makedirs(res + '/drawable', exist_ok=True)
todo = sorted(set(need('drawable')) | (refs['drawable'] & set(labels)))
ws = masks(sorted({labels[n] for n in todo if n in labels}))
for n in todo:
    h = hashlib.md5(n.encode()).digest()
    png(res + '/drawable/%s.png' % n, (h[0] // 2 + 40, h[1] // 2 + 40, h[2] // 2 + 40), mask=ws.get(labels.get(n)))
fonts = {'bold': 'DejaVuSans-Bold.ttf', 'semibold': 'DejaVuSansCondensed-Bold.ttf', 'light': 'DejaVuSans-ExtraLight.ttf'}
os.makedirs(res + '/font', exist_ok=True)
for n in need('font'):
    f = next((v for k, v in fonts.items() if n.endswith(k)), 'DejaVuSans.ttf')
    open(res + '/font/%s.ttf' % n, 'wb').write(open('/usr/share/fonts/truetype/dejavu/' + f, 'rb').read())
os.makedirs(res + '/raw', exist_ok=True)
for n in need('raw'):
    open(res + '/raw/%s.json' % n, 'w').write('[]\n')
print({t: len(need(t)) for t in ('string','id','dimen','color','bool','integer','plurals','drawable','font','raw')})
