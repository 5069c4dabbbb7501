#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin at generate-sources, from the project root).

1. target/src: the sources that the build compiles (src/main/java and stubs/maps).
2. The AARs that maven-dependency-plugin copied to target/aar: classes.jar and libs/*.jar unpacked into
   target/classes (test-only AARs into target/test-classes), META-INF/services merged.
3. Resources: src/main/res and every AAR's res (adjusted for Debian's aapt v1 and API 29's framework) packaged
   with src/main/AndroidManifest.xml into target/resources.ap_; values/public.xml generated from the checked-in
   R.java files so their ids keep their values (checked after packaging); library R classes written from each
   AAR's R.txt with the final ids and compiled; the package handed to Robolectric via test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.pritetor.capiramobilev3'
CHECKED_IN_R = ['src/main/java/com/pritetor/capiramobilev3/R.java',
                'src/main/java/androidx/test/core/R.java', 'src/main/java/androidx/test/core/ktx/R.java']
# Java that dagger-compiler generates again from the sources (it would refuse to recreate them)
REGENERATED = ['com/pritetor/capiramobilev3/catalog/CatalogViewModel_HiltModules_KeyModule_ProvideFactory.java',
               'com/pritetor/capiramobilev3/account/data/AccountSummaryWorker_AssistedFactory_Impl.java']


def sources():
    excluded = set(REGENERATED)
    shutil.rmtree(f'{T}/src', ignore_errors=True)
    for root in ['src/main/java'] + glob.glob('stubs/maps/src/main/java'):
        for d, _, files in os.walk(root):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), root)
                if rel not in excluded:
                    os.makedirs(os.path.dirname(f'{T}/src/{rel}'), exist_ok=True)
                    shutil.copy2(os.path.join(d, f), f'{T}/src/{rel}')


def unpack_aars():
    main = set(os.listdir(f'{T}/aar/main'))
    for aar in sorted(os.listdir(f'{T}/aar/all')):
        out = f'{T}/aar/x/{aar[:-4]}'
        if os.path.exists(out):
            continue
        with zipfile.ZipFile(f'{T}/aar/all/{aar}') as z:
            z.extractall(out)
        dest = f'{T}/classes' if aar in main else f'{T}/test-classes'
        for jar in [f'{out}/classes.jar'] + glob.glob(f'{out}/libs/*.jar'):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith('/') or re.match(r'META-INF/(MANIFEST\.MF|[^/]*\.(SF|RSA|DSA))$', n):
                            continue
                        data = z.read(n)
                        os.makedirs(os.path.dirname(f'{dest}/{n}'), exist_ok=True)
                        mode = 'ab' if n.startswith('META-INF/services/') else 'wb'
                        with open(f'{dest}/{n}', mode) as f:
                            f.write(data + (b'\n' if mode == 'ab' else b''))


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def r_fields(path):
    """(type, name) -> id of a checked-in R.java."""
    fields, cls = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m and m.group(1) != 'R':
            cls = m.group(1)
        m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m:
            fields[(cls, m.group(1))] = int(m.group(2), 0)
    return fields


def public_xml(fields):
    os.makedirs(f'{T}/res-public/values', exist_ok=True)
    with open(f'{T}/res-public/values/public.xml', 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (t, n), v in sorted(fields.items(), key=lambda x: x[1]):
            name = n.replace('_', '.') if t == 'style' else n  # R's Theme_CapiraV3 is the style Theme.CapiraV3
            f.write(f'  <public type="{t}" name="{name}" id="0x{v:08x}"/>\n')
        f.write('</resources>\n')


VERSIONED = re.compile(r'-v(\d+)(?=-|$)')


def adjust_library_res(src, dst, attrs, declared_ids):
    """Copy an AAR's res for aapt v1 against API 29."""
    placeholders = {}
    defined = {}
    for d in sorted(os.listdir(src)):
        m = VERSIONED.search(d)
        keep = not (m and int(m.group(1)) > 29)
        for f in os.listdir(f'{src}/{d}'):
            text = open(f'{src}/{d}/{f}', encoding='utf-8').read() if f.endswith('.xml') else None
            kind = d.split('-')[0]
            names = set()
            if kind == 'values' and text is not None:
                for tag, n in re.findall(r'<(\w+)[^>]*?\bname="([^"]+)"', text):
                    if tag in ('item',):
                        t = re.search(r'<item[^>]*\btype="(\w+)"[^>]*\bname="%s"|<item[^>]*\bname="%s"[^>]*\btype="(\w+)"' % (re.escape(n), re.escape(n)), text)
                        tag = (t.group(1) or t.group(2)) if t else None
                    if tag and tag not in ('attr', 'enum', 'flag', 'declare-styleable', 'eat-comment', 'skip') and not (tag == 'item' and n.startswith('android:')):
                        names.add(({'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), n))
            else:
                names.add((kind, os.path.splitext(f.replace('.9.png', '.png'))[0]))
            for k in names:
                defined.setdefault(k, set()).add(keep)
            if not keep:
                continue
            if text is not None:
                text = fix_xml(text, attrs, declared_ids, kind == 'values')
                os.makedirs(f'{dst}/{d}', exist_ok=True)
                open(f'{dst}/{d}/{f}', 'w', encoding='utf-8').write(text)
            else:
                os.makedirs(f'{dst}/{d}', exist_ok=True)
                shutil.copy2(f'{src}/{d}/{f}', f'{dst}/{d}/{f}')
    for (t, n), keeps in defined.items():
        if True not in keeps:
            placeholders[(t, n)] = 1
    if placeholders:
        os.makedirs(f'{dst}/values', exist_ok=True)
        with open(f'{dst}/values/zz_placeholders.xml', 'w') as f:
            f.write('<resources>\n')
            for t, n in placeholders:
                if t == 'style':
                    f.write(f'  <style name="{n}"/>\n')
                elif t in ('color', 'drawable'):
                    f.write(f'  <item type="{t}" name="{n}">#00000000</item>\n')
                elif t == 'dimen':
                    f.write(f'  <dimen name="{n}">0dp</dimen>\n')
                elif t in ('bool',):
                    f.write(f'  <bool name="{n}">false</bool>\n')
                elif t in ('integer',):
                    f.write(f'  <integer name="{n}">0</integer>\n')
                elif t == 'string':
                    f.write(f'  <string name="{n}"></string>\n')
                else:
                    f.write(f'  <item type="{t}" name="{n}"/>\n')
            f.write('</resources>\n')


def fix_xml(text, attrs, declared_ids, values):
    unknown = lambda a: a not in attrs
    # android: attributes the API-29 framework lacks
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\?android:attr/(\w+)|\?android:(\w+)', lambda m: m.group(0) if not unknown(m.group(1) or m.group(2)) else '@null', text)
    for n in re.findall(r'@\+id/([\w.]+)', text):
        declared_ids.add(n)
    if values:
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>|<item\s+name="android:(\w+)"[^>]*/>',
                      lambda m: '' if unknown(m.group(1) or m.group(2)) else m.group(0), text, flags=re.S)
        text = re.sub(r'<attr\s[^>]*?name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                      lambda m: '' if unknown(m.group(1)) else re.sub(r'\s+format="[^"]*"', '', m.group(0)), text, flags=re.S)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<macro\s+name="[^"]+">[^<]*</macro>', '', text)
    return re.sub(r'@macro/(\w+)', lambda m: MACROS[m.group(1)], text)


MACROS = {}


def collect_macros(extracted):
    for f in glob.glob(f'{T}/aar/x/*/res/values*/*.xml'):
        MACROS.update(re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    while any('@macro/' in v for v in MACROS.values()):
        for k, v in MACROS.items():
            MACROS[k] = re.sub(r'@macro/(\w+)', lambda m: MACROS[m.group(1)], v)


def library_packages(extracted):
    out = []
    for d in extracted:
        m = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read()) if os.path.exists(f'{d}/AndroidManifest.xml') else None
        if m and os.path.exists(f'{d}/R.txt'):
            out.append((m.group(1), f'{d}/R.txt'))
    return out


def resources():
    inputs = sorted(glob.glob('src/main/res/**', recursive=True)) + ['src/main/AndroidManifest.xml'] + CHECKED_IN_R
    stamp = repr([(f, os.path.getmtime(f)) for f in inputs if os.path.isfile(f)])
    if os.path.exists(f'{T}/resources.ap_') and os.path.exists(f'{T}/res.stamp') and open(f'{T}/res.stamp').read() == stamp:
        return
    attrs = framework_attrs()
    extracted = sorted(glob.glob(f'{T}/aar/x/*'))
    shutil.rmtree(f'{T}/res-lib', ignore_errors=True)
    declared_ids = set()
    collect_macros(extracted)
    res_dirs = []
    for d in extracted:
        if os.path.isdir(f'{d}/res') and os.listdir(f'{d}/res'):
            dst = f'{T}/res-lib/{os.path.basename(d)}'
            adjust_library_res(f'{d}/res', dst, attrs, declared_ids)
            if os.path.isdir(dst):
                res_dirs.append(dst)
    fields = {}
    for p in CHECKED_IN_R:
        fields.update(r_fields(p))
    public_xml(fields)
    with open(f'{T}/res-public/values/ids.xml', 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{n}"/>\n' for n in sorted(declared_ids)) + '</resources>\n')
    shutil.rmtree(f'{T}/aapt', ignore_errors=True)
    os.makedirs(f'{T}/aapt', exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-F', f'{T}/resources.ap_', '-J', f'{T}/aapt', '--output-text-symbols', f'{T}/aapt',
           '-S', f'{T}/res-public', '-S', 'src/main/res']
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    final = {}
    styleables = {}
    for line in open(f'{T}/aapt/R.txt'):
        m = re.match(r'int(\[\])? (\w+) (\w+) (.*)', line.strip())
        if m:
            final[(m.group(2), m.group(3))] = (m.group(1) or '', m.group(4))
    bad = [(k, hex(v), final.get(k)) for k, v in fields.items() if final.get(k, ('', ''))[1] != f'0x{v:08x}']
    if bad:
        sys.exit(f'checked-in R ids not kept: {bad[:20]}')
    write_library_r(library_packages(extracted), final)
    open(f'{T}/res.stamp', 'w').write(stamp)


def write_library_r(packages, final):
    gen = f'{T}/r-gen'
    shutil.rmtree(gen, ignore_errors=True)
    skip = {APP_PACKAGE, 'androidx.test.core', 'androidx.test.core.ktx'}
    done = set()
    for pkg, rtxt in packages:
        if pkg in skip or pkg in done:
            continue
        done.add(pkg)
        by_type, styleables, current = {}, {}, None
        for line in open(rtxt):
            m = re.match(r'int(\[\])? (\w+) (\w+) (.*)', line.strip())
            if not m:
                continue
            if m.group(2) == 'styleable':  # rebuilt below: library attrs get their final ids, framework attrs keep theirs
                if m.group(1):
                    current = styleables.setdefault(m.group(3), ([int(v, 16) for v in re.findall(r'0x\w+', m.group(4))], []))
                else:
                    current[1].append((m.group(3), int(m.group(4))))
            elif (m.group(2), m.group(3)) in final:
                by_type.setdefault(m.group(2), []).append(m.group(3))
        for name, (ids, children) in styleables.items():
            attrs = []
            for child, index in children:
                attr = child[len(name) + 1:]
                attr_id = ids[index] if attr.startswith('android_') else int(final.get(('attr', attr), ('', '0'))[1], 16)
                if attr_id:
                    attrs.append((attr_id, child))
            attrs.sort()
            final[('styleable', name)] = ('[]', '{ ' + ', '.join(f'0x{i:08x}' for i, _ in attrs) + ' }')
            by_type.setdefault('styleable', []).append(name)
            for position, (_, child) in enumerate(attrs):
                final[('styleable', child)] = ('', str(position))
                by_type['styleable'].append(child)
        path = f'{gen}/{pkg.replace(".", "/")}/R.java'
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write(f'package {pkg};\npublic final class R {{\n')
            for t, names in by_type.items():
                f.write(f'  public static final class {t} {{\n')
                for n in names:
                    arr, v = final[(t, n)]
                    f.write(f'    public static final int{arr} {n} = {v};\n')
                f.write('  }\n')
            f.write('}\n')
    files = glob.glob(f'{gen}/**/R.java', recursive=True)
    if files:
        r = subprocess.run(['javac', '-nowarn', '-d', f'{T}/classes', '-J-Xmx2g'] + files, capture_output=True, text=True)
        if r.returncode:
            sys.exit('javac of library R classes failed:\n' + r.stderr[-5000:])


def test_config():
    os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
    base = os.path.abspath(T)
    with open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={base}/resources.ap_\nandroid_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    os.makedirs(f'{T}/classes', exist_ok=True)
    os.makedirs(f'{T}/test-classes', exist_ok=True)
    sources()
    unpack_aars()
    if 'sources-only' not in sys.argv:
        resources()
        test_config()
