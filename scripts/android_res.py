#!/usr/bin/env python3
"""Puts the AAR libraries on the class path and makes R, as the Android Gradle plugin would.

Run by Maven in `initialize`, after dependency:copy-dependencies put the AARs into target/aars:
1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes;
2. rewrites each AAR's res/ so that Debian's aapt (v1, framework API 29) reads it;
3. runs aapt over the app's res and theirs: R.java for every package, target/resources.ap_;
4. compiles R.java into target/classes;
5. writes the test_config.properties that Robolectric's binary resource mode reads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
WORK = os.path.join(TARGET, "aar-unpacked")
CLASSES = os.path.join(TARGET, "classes")
R_JAVA = os.path.join(TARGET, "r-java")
ASSETS = os.path.join(TARGET, "merged-assets")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
STAMP = os.path.join(TARGET, "android_res.stamp")


def newest(paths):
    times = [os.path.getmtime(__file__)]
    for p in paths:
        for dirpath, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            times += [os.path.getmtime(os.path.join(dirpath, f)) for f in files]
    return max(times)


def known_framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                for name in j.namelist():
                    if not name.endswith("/") and not re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", name):
                        j.extract(name, CLASSES)


def macros_of(res_dirs):
    macros = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "values*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for _ in range(5):
        for k, v in macros.items():
            macros[k] = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
    return macros


def rewrite_values(text, known, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen or (name.startswith("android:") and name[8:] not in known):
                return ""
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)


def rewrite_res(src, dest, known, macros):
    for sub in sorted(os.listdir(src)):
        version = re.search(r"-v(\d+)(-|$)", sub)
        if version and int(version.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, sub)):
            s, d = os.path.join(src, sub, f), os.path.join(dest, sub, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if sub.startswith("values"):
                text = rewrite_values(text, known, macros)
            else:
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                if sub.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) in known else "", text)
            open(d, "w", encoding="utf-8").write(text)


def add_lstar(r_java):
    text = open(r_java, encoding="utf-8").read()
    names = set(re.findall(r"int (\w+)_android_lStar\b", text))
    extra = "".join(f"    public static final int {n}_android_lStar={v};\n"
                    for n, v in re.findall(r"public static final int (\w+)_lStar\s*=\s*(\d+);", text) if n not in names)
    if extra:
        text = re.sub(r"(public static final class styleable \{\n)", lambda m: m.group(1) + extra, text, count=1)
        open(r_java, "w", encoding="utf-8").write(text)


def main():
    aars = sorted(glob.glob(os.path.join(AARS, "*.aar")))
    if os.path.exists(STAMP) and os.path.getmtime(STAMP) >= newest(aars + [APP_RES, MANIFEST]) \
            and os.path.isdir(os.path.join(CLASSES, "kan")):
        return 0
    for d in (WORK, R_JAVA, ASSETS):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(ASSETS, exist_ok=True)
    known = known_framework_attrs()
    packages, lib_res = [], []
    for aar in aars:
        dest = os.path.join(WORK, os.path.basename(aar)[:-4])
        unpack_classes(aar, dest)
        r_txt = os.path.join(dest, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(dest, "res")):
            lib_res.append(os.path.join(dest, "res"))
        if os.path.isdir(os.path.join(dest, "assets")):
            shutil.copytree(os.path.join(dest, "assets"), ASSETS, dirs_exist_ok=True)
    macros = macros_of(lib_res)
    res_args = ["-S", APP_RES]
    for res in lib_res:
        fixed = res + "-aapt1"
        rewrite_res(res, fixed, known, macros)
        if os.path.isdir(fixed):
            res_args += ["-S", fixed]
    os.makedirs(R_JAVA)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", MANIFEST,
                    "-I", FRAMEWORK] + res_args + ["--extra-packages", ":".join(sorted(set(packages))),
                                                  "-A", ASSETS, "-J", R_JAVA, "-F", APK], check=True)
    r_files = glob.glob(os.path.join(R_JAVA, "**", "R.java"), recursive=True)
    for r in r_files:
        add_lstar(r)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", CLASSES] + r_files, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_resource_apk={APK}\nandroid_merged_manifest={MANIFEST}\n"
                f"android_merged_assets={ASSETS}\nandroid_custom_package=kan.kis.lockapp\n")
    open(STAMP, "w").close()
    return 0


if __name__ == "__main__":
    sys.exit(main())
