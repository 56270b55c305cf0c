#!/usr/bin/env python3
"""Android steps of the Maven build (run by maven-antrun-plugin in generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar-files into target/aars/<artifactId>/, and its
   classes.jar and libs/*.jar into target/classes, which stands first on the compile and test class paths.
2. Copies the AARs' res folders, less the folders for API 30 and later, and rewrites the forms that Debian's aapt (v1) rejects (aapt2-only forms, and the
   attributes and colours newer than the API 29 framework-res.apk it links against).
3. Runs aapt: R.java for com.alraro.main (constant ids) and for every library package (non-constant ids), and the
   resource apk target/app.ap_ that Robolectric reads.
4. Gives the libraries' styleables back the framework attributes step 2 took out (e.g. ColorStateListItem's
   android:lStar, which androidx.core reads): the attribute's id in the SDK Robolectric runs (ANDROID_ALL) goes into
   the array at its sorted place and its index field is added.
usage: android.py PROJECT_DIR [ANDROID_ALL_JAR]
"""
import json, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*/>|<id\s+name="([^"]+)"\s*>\s*</id>')
MACRO_RE = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE_RE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_RE = re.compile(r'<attr\b[^>]*\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def framework_names():
    """android: attribute and colour names that the framework-res.apk aapt links against knows."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+?):', out):
        names.add((m.group(1), m.group(2)))
    return names


def unpack(project, aars):
    files = os.path.join(project, 'target', 'aar-files')
    classes = os.path.join(project, 'target', 'classes')
    for f in sorted(os.listdir(files)):
        if not f.endswith('.aar'):
            continue
        dest = os.path.join(aars, f[:-4])
        src = os.path.join(files, f)
        stamp = os.path.join(dest, '.unpacked')
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(src):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(src) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
        open(stamp, 'w').close()


def xml_files(d):
    for root, _, fs in os.walk(d):
        for f in fs:
            if f.endswith('.xml'):
                yield os.path.join(root, f)


def fix_res(dirs, known, dropped):
    """Rewrite aapt2-only forms, and drop what API 29 lacks, in copies of the AARs' res folders."""
    def is_new(kind, name):
        return (kind, name) not in known

    def dedupe_styleable(m):
        seen = set()
        styleable = re.search(r'name="([^"]+)"', m.group(1)).group(1)

        def keep(a):
            name = a.group(1)
            if name.startswith('android:') and is_new('attr', name[8:]):
                dropped.setdefault(styleable, set()).add(name[8:])
                return ''
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        body = ATTR_RE.sub(keep, m.group(2))
        body = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")', r'\1\2', body)
        body = re.sub(r'(<attr\b[^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', body)
        return m.group(1) + body + m.group(3)

    def new_item(m):
        return '' if is_new('attr', m.group(1)) else m.group(0)

    def new_attr(m):
        return '' if is_new('attr', m.group(1)) else m.group(0)

    def new_ref(m):
        return '' if is_new(m.group(2), m.group(3)) else m.group(0)

    macros, texts = {}, {}
    for p in xml_files(dirs):
        t = o = open(p, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            t = ID_RE.sub(lambda m: '<item type="id" name="%s"/>' % (m.group(1) or m.group(2)), t)
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
            for n, v in MACRO_RE.findall(t):
                macros[n] = v.strip()
            t = MACRO_RE.sub('', t)
            t = STYLEABLE_RE.sub(dedupe_styleable, t)
            t = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', new_item, t)
            t = re.sub(r'\s*<item name="android:(\w+)"\s*/>', new_item, t)
            # style items and values pointing at framework attributes or colours newer than API 29
            t = re.sub(r'\s*<item name="[^"]+"[^>]*>\s*[?@](android:)(attr|color|dimen|style)/(\w+)\s*</item>', new_ref, t)
            t = re.sub(r'\s*<(color|dimen)\s+name="[^"]+"\s*>\s*[?@](android:)(\w+)/(\w+)\s*</\1>',
                       lambda m: '' if is_new(m.group(3), m.group(4)) else m.group(0), t)
        else:
            t = re.sub(r'"@id/', '"@+id/', t)
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if is_new('attr', m.group(1)) else m.group(0), t)
            t = re.sub(r'\s+\w+:\w+="[?@]android:(attr|color)/(\w+)"', lambda m: '' if is_new(m.group(1), m.group(2)) else m.group(0), t)
        texts[p] = (o, t)
    for _ in range(5):
        for n, v in list(macros.items()):
            if v.startswith('@macro/'):
                macros[n] = macros.get(v[7:], v)
    mre = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for p, (o, t) in texts.items():
        t = mre.sub(lambda m: macros.get(m.group(1), m.group(0)), t)
        if t != o:
            open(p, 'w', encoding='utf-8').write(t)


def main(project):
    target = os.path.join(project, 'target')
    aars = os.path.join(target, 'aars')
    unpack(project, aars)
    libres = os.path.join(target, 'aapt', 'res')
    if not os.path.exists(os.path.join(libres, '.fixed')):
        shutil.rmtree(libres, ignore_errors=True)
        for a in sorted(os.listdir(aars)):
            res = os.path.join(aars, a, 'res')
            if os.path.isdir(res) and os.listdir(res):
                shutil.copytree(res, os.path.join(libres, a), ignore=lambda d, names: [
                    n for n in names if re.search(r'-v(3\d|[4-9]\d)$', n)])
        dropped = {}
        fix_res(libres, framework_names(), dropped)
        with open(os.path.join(libres, '.dropped.json'), 'w') as f:
            json.dump({k: sorted(v) for k, v in dropped.items()}, f)
        open(os.path.join(libres, '.fixed'), 'w').close()
    pkgs, dirs = [], []
    for a in sorted(os.listdir(libres)):
        if a.startswith('.'):
            continue
        manifest = open(os.path.join(aars, a, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkgs.append(re.search(r'package="([^"]+)"', manifest).group(1))
        dirs += ['-S', os.path.join(libres, a)]
    gen = os.path.join(target, 'generated-sources', 'r')
    libgen = os.path.join(target, 'aapt', 'lib-r')
    for d in (gen, libgen):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
    common = ['aapt', 'package', '-f', '-M', manifest, '-S', os.path.join(project, 'src', 'main', 'res')] + dirs + \
             ['-I', FRAMEWORK, '--auto-add-overlay']
    assets = os.path.join(project, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        common += ['-A', assets]
    # the app's R with constant ids (the code switches on them), the apk Robolectric reads
    subprocess.run(common + ['-m', '-J', gen, '--custom-package', 'com.alraro.main',
                             '-F', os.path.join(target, 'app.ap_')], check=True)
    # the libraries' R with non-constant ids, as their classes expect; same table, so the same values
    subprocess.run(common + ['-m', '-J', libgen, '--extra-packages', ':'.join(pkgs), '--non-constant-id'], check=True)
    dropped = json.load(open(os.path.join(libres, '.dropped.json'))) if len(sys.argv) > 2 else {}
    for root, _, fs in os.walk(libgen):
        for f in fs:
            rel = os.path.relpath(os.path.join(root, f), libgen)
            if not rel.startswith(os.path.join('com', 'alraro', 'app')):
                os.makedirs(os.path.dirname(os.path.join(gen, rel)), exist_ok=True)
                shutil.copy(os.path.join(root, f), os.path.join(gen, rel))
                if dropped:
                    restore_styleables(os.path.join(gen, rel), dropped, sdk_attrs(sys.argv[2]))


_SDK_ATTRS = {}


def sdk_attrs(jar):
    """android.R.attr's ids in the SDK jar that Robolectric runs."""
    if not _SDK_ATTRS:
        out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True,
                             check=True).stdout
        _SDK_ATTRS.update((n, int(v)) for n, v in re.findall(r'int (\w+) = (-?\d+);', out))
    return _SDK_ATTRS


def restore_styleables(path, dropped, ids):
    t = open(path, encoding='utf-8').read()
    for styleable, attrs in dropped.items():
        array = r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(styleable)
        m = re.search(array, t)
        if not m:
            continue
        values = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        for attr in attrs:
            if attr not in ids or ids[attr] in values:
                continue
            pos = sum(1 for v in values if v < ids[attr])
            values.insert(pos, ids[attr])
            t = re.sub(r'(public static int %s_\w+ = )(\d+);' % re.escape(styleable),
                       lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ';', t)
            end = re.search(array, t).end()
            t = t[:end] + '\n        public static int %s_android_%s = %d;' % (styleable, attr, pos) + t[end:]
        body = '\n            ' + ', '.join('0x%08x' % v for v in values) + '\n        '
        t = re.sub(array, lambda x: x.group(1) + body + x.group(3), t, count=1)
    open(path, 'w', encoding='utf-8').write(t)


if __name__ == '__main__':
    main(sys.argv[1] if len(sys.argv) > 1 else '.')
