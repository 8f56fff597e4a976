#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by pom.xml (maven-antrun-plugin).

1. Unpacks each AAR that copy-dependencies put in target/aars: its classes.jar and libs/*.jar go
   next to the compiled classes (a test AAR's next to the test classes), its res/ into
   target/aar-res/<name> with the aapt2-only forms that Debian's aapt (v1) rejects rewritten
   into plain ones.

2. Links the app's manifest and res with every library's res through aapt, writing the app's R,
   the resource package that Robolectric loads, and one R per library package (from each AAR's
   R.txt, with the ids aapt assigned).
3. Writes com/android/tools/test_config.properties, which Robolectric reads to find them.
Usage: android_build.py BASEDIR FRAMEWORK_RES"""
import os, re, shutil, subprocess, sys, zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
res_out = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
app_pkg = 'com.velretor.photoflowinspector.proofcamera'


def unpack_classes(jar_bytes_or_path, classes=classes):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith('.class') and not n.startswith('META-INF/'):
                dest = os.path.join(classes, n)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with open(dest, 'wb') as f:
                    f.write(z.read(n))


def rewrite_res(res_dir):
    """Rewrites the aapt2-only forms of one library's res folder in place."""
    macros = {}
    for d, _, fs in os.walk(res_dir):
        for f in fs:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(d, f)
            text = open(p, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
    for d, _, fs in os.walk(res_dir):
        values = os.path.basename(d).startswith('values')
        for f in fs:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(d, f)
            text = orig = open(p, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if values:
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            if text != orig:
                open(p, 'w', encoding='utf-8').write(text)


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { a, b }'."""
    out = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out.append(parts)
    return out


def write_r(pkg, symbols, values, dest, final):
    by_type = {}
    for kind, typ, name, _ in symbols:
        key = (typ, name)
        if key in values:
            by_type.setdefault(typ, []).append((kind, name, values[key]))
    mod = 'public static final' if final else 'public static'
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('    public static final class %s {' % typ)
        for kind, name, value in by_type[typ]:
            lines.append('        %s %s %s = %s;' % (mod, kind, name, value.strip()))
        lines.append('    }')
    lines.append('}')
    d = os.path.join(dest, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


shutil.rmtree(res_out, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
libs = []  # (package, R.txt path, res dir)
for name in sorted(os.listdir(aars)):
    if not name.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(aars, name)) as z:
        names = z.namelist()
        if 'classes.jar' in names:
            unpack_classes(z.open('classes.jar'))
        for n in names:
            if n.startswith('libs/') and n.endswith('.jar'):
                unpack_classes(z.open(n))
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        lib_dir = os.path.join(res_out, name[:-4])
        res_files = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if res_files or 'R.txt' in names:
            os.makedirs(lib_dir, exist_ok=True)
            for n in res_files + (['R.txt'] if 'R.txt' in names else []):
                z.extract(n, lib_dir)
            if res_files:
                rewrite_res(os.path.join(lib_dir, 'res'))
            libs.append((pkg, os.path.join(lib_dir, 'R.txt'), os.path.join(lib_dir, 'res') if res_files else None))

cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-0', 'tflite',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
       '-S', os.path.join(base, 'src', 'main', 'res')]
for _, _, res in libs:
    if res:
        cmd += ['-S', res]
assets = os.path.join(base, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-J', gen, '--output-text-symbols', target, '-F', os.path.join(target, 'resources.ap_')]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.stderr.write(r.stderr[-20000:])
    sys.exit(r.returncode)

values = {(typ, name): value for kind, typ, name, value in read_symbols(os.path.join(target, 'R.txt'))}
done = {app_pkg}
for pkg, rtxt, _ in libs:
    if pkg in done or not os.path.exists(rtxt):
        continue
    done.add(pkg)
    write_r(pkg, read_symbols(rtxt), values, gen, False)

test_aars = os.path.join(target, 'test-aars')
for name in sorted(os.listdir(test_aars)) if os.path.isdir(test_aars) else []:
    with zipfile.ZipFile(os.path.join(test_aars, name)) as z:
        unpack_classes(z.open('classes.jar'), os.path.join(target, 'test-classes'))

cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, 'test_config.properties'), 'w').write(
    'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
        os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
        os.path.join(target, 'resources.ap_'), app_pkg))
