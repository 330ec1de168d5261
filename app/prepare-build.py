#!/usr/bin/env python3
"""Run by Maven at generate-sources, from the app's folder.
1. target/src: src/main/java minus the files named in build-excluded.txt (or the file named by $EXCLUDED).
2. The AARs' resources (../android-libs/target/aar/*/res) rewritten for Debian's aapt v1 into target/aar-res.
3. aapt: R for the app and every library package into target/src, and target/resources.ap_.
4. Robolectric's test_config.properties.
5. The parcelize compiler plugin, whose jar is shaded for the embeddable compiler, turned back to the plain
   compiler's package names (com.intellij) that kotlin-maven-plugin runs with."""
import os, re, shutil, subprocess, glob, struct, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
SRC = "src/main/java"
MANIFEST = "src/main/AndroidManifest.xml"


def source_tree():
    excluded = set()
    for line in open(os.environ.get("EXCLUDED", "build-excluded.txt")):
        line = line.strip()
        if line and not line.startswith("#"):
            excluded.add(line.split()[0].rstrip("/"))
    out = os.path.join(T, "src")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for root, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), SRC)
            if any(rel == e or rel.startswith(e + "/") for e in excluded):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            try:
                os.link(os.path.join(root, f), dst)
            except OSError:
                shutil.copy(os.path.join(root, f), dst)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", dump))


def rewrite_values(text, attrs, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<attr format="[^"]*" name="android:(\w+)"', r'<attr name="android:\1"', text)
    text = re.sub(r'<attr name="android:(\w+)" format="[^"]*"', r'<attr name="android:\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    text = re.sub(r'<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    return text


def library_resources():
    attrs = framework_attrs()
    out_root = os.path.join(T, "aar-res")
    shutil.rmtree(out_root, ignore_errors=True)
    dirs, packages = [], []
    for lib in sorted(glob.glob("../android-libs/target/aar/*")):
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if os.path.exists(manifest):
            packages.append(re.search(r'package="([^"]+)"', open(manifest).read()).group(1))
        res = os.path.join(lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        macros = {}
        for f in glob.glob(os.path.join(res, "values*", "*.xml")):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
        out = os.path.join(out_root, os.path.basename(lib))
        for folder in os.listdir(res):
            v = re.search(r"-v(\d+)", folder)
            if v and int(v.group(1)) >= 30:
                continue
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not f.endswith(".xml"):
                    shutil.copy(src, dst)
                    continue
                text = open(src, encoding="utf-8").read()
                if folder.startswith("values"):
                    text = rewrite_values(text, attrs, macros)
                else:
                    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                    text = text.replace('"@id/', '"@+id/')
                open(dst, "w", encoding="utf-8").write(text)
        dirs.append(out)
    return dirs, sorted(set(packages) - {"com.synotia.lemon"})


def aapt(dirs, packages):
    gen = os.path.join(T, "src")
    cmd = ["aapt", "package", "-f", "-m", "-M", MANIFEST, "-S", "src/main/res"]
    for d in dirs:
        cmd += ["-S", d]
    cmd += ["--auto-add-overlay", "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_"),
            "--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    # android:lStar (API 31) is not in the API-29 framework that aapt knows; library code reads its styleable index.
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(r).read()
        m = re.search(r"public static final int ColorStateListItem_lStar ?= ?(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar="
                                + m.group(1) + ";")
            open(r, "w").write(text)


def robolectric_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.synotia.lemon\n"
                % (MANIFEST, os.path.join(T, "resources.ap_")))


def unshade(data):
    """Rewrites the class file's UTF-8 constants; everything else refers to constants by index."""
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + length]
            s = s.replace(b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/")
            s = s.replace(b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")
            out.append(bytes([1]) + struct.pack(">H", len(s)) + s)
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            n += 1 if tag in (5, 6) else 0
        n += 1
    out.append(data[i:])
    return b"".join(out)


def parcelize_plugin():
    src = glob.glob(os.path.join(T, "plugins", "kotlin-parcelize-compiler-*.jar"))[0]
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(os.path.join(T, "plugins", "parcelize-compiler.jar"), "w") as zout:
        for item in zin.infolist():
            data = zin.read(item)
            zout.writestr(item, unshade(data) if item.filename.endswith(".class") else data)


source_tree()
parcelize_plugin()
aapt(*library_resources())
robolectric_config()
