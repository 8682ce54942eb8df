#!/usr/bin/env python3
"""Links the app's resources with the AARs' resources through Debian's aapt (v1).

Usage: resources.py PROJECT_DIR BUILD_DIR FRAMEWORK_RES_APK
Unpacks the AARs that Maven copied to BUILD_DIR/aar-files. Writes R.java for the app and every library package (BUILD_DIR/generated-sources/r), the resource apk that
Robolectric reads (BUILD_DIR/resources.ap_), Robolectric's test_config.properties, and unpacks each AAR's
classes onto the class path (BUILD_DIR/classes). aapt v1 rejects two things in library resources, mended in
the build's copy only: a format on android: attributes inside declare-styleable, and @id/ names used before
they are declared (declared up front from the AAR's R.txt); and <id> tags, written as <item type="id">.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

project, build, framework = sys.argv[1:4]
for aar_file in glob.glob(os.path.join(build, "aar-files", "*.aar")):
    unpacked = os.path.join(build, "aars", os.path.basename(aar_file)[:-4])
    if not os.path.isdir(unpacked):
        with zipfile.ZipFile(aar_file) as z:
            z.extractall(unpacked)
aars = sorted(d for d in glob.glob(os.path.join(build, "aars", "*")) if os.path.isdir(d))
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
app_res = os.environ.get("APP_RES_OVERRIDE") or os.path.join(project, "src", "main", "res")
assets = os.path.join(project, "src", "main", "assets")


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        for root, _, files in os.walk(p):
            t = max([t] + [os.path.getmtime(os.path.join(root, f)) for f in files])
    return t


# Library classes onto the class path, once.
classes = os.path.join(build, "classes")
stamp = os.path.join(build, "aars.unpacked")
if not os.path.exists(stamp):
    os.makedirs(classes, exist_ok=True)
    for aar in aars:
        jars = [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    # room-ktx's Kotlin module file among the app's classes hides RoomDatabase.Builder from kotlinc.
                    z.extractall(classes, [n for n in z.namelist() if n != "META-INF/room-ktx_release.kotlin_module"])
    open(stamp, "w").close()

# Mended copies of the library resources, once.
lib_res_root = os.path.join(build, "lib-res")
packages = []
res_dirs = []
for aar in aars:
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    if m and m.group(1) not in packages:
        packages.append(m.group(1))
    src = os.path.join(aar, "res")
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(lib_res_root, os.path.basename(aar))
    res_dirs.append(dst)
    if os.path.isdir(dst):
        continue
    shutil.copytree(src, dst)
    for values in glob.glob(os.path.join(dst, "values*", "*.xml")):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        mended = re.sub(r'(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r"\1", text)
        mended = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")', r"\1\2", mended)
        mended = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', mended)
        if mended != text:
            with open(values, "w", encoding="utf-8") as f:
                f.write(mended)
    rtxt = os.path.join(aar, "R.txt")
    if os.path.exists(rtxt):
        ids = sorted({l.split()[2] for l in open(rtxt, encoding="utf-8") if l.startswith("int id ")})
        if ids:
            os.makedirs(os.path.join(dst, "values"), exist_ok=True)
            with open(os.path.join(dst, "values", "aar_declared_ids.xml"), "w", encoding="utf-8") as f:
                f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in ids) + "</resources>\n")

gen = os.path.join(build, "generated-sources", "r")
apk = os.path.join(build, "resources.ap_")
rstamp = os.path.join(build, "r.stamp")
inputs = [manifest, app_res, assets, __file__]
if not os.path.exists(rstamp) or newest(inputs) > os.path.getmtime(rstamp):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # aapt v1 knows no navigation type: the graphs are linked as xml resources, and R.navigation names them.
    staged = os.path.join(build, "app-res")
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(app_res, staged)
    graphs = []
    nav = os.path.join(staged, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(staged, "xml"), exist_ok=True)
        for g in sorted(os.listdir(nav)):
            shutil.move(os.path.join(nav, g), os.path.join(staged, "xml", g))
            graphs.append(g[:-4])
        os.rmdir(nav)
        for xml in glob.glob(os.path.join(staged, "*", "*.xml")):
            with open(xml, encoding="utf-8") as f:
                text = f.read()
            if "@navigation/" in text:
                with open(xml, "w", encoding="utf-8") as f:
                    f.write(text.replace("@navigation/", "@xml/"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", framework, "-F", apk, "-S", staged]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = [p for p in packages if p != "com.dallevik.podcast"]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    r_java = os.path.join(gen, "com", "dallevik", "podcast", "R.java")
    with open(r_java, encoding="utf-8") as f:
        text = f.read()
    aliases = "".join("        public static final int %s = R.xml.%s;\n" % (g, g) for g in graphs)
    text = text.replace("public final class R {", "public final class R {\n    public static final class navigation {\n%s    }" % aliases, 1)
    with open(r_java, "w", encoding="utf-8") as f:
        f.write(text)
    open(rstamp, "w").close()

# Robolectric finds the app's resources through this file on the test class path.
conf_dir = os.path.join(build, "test-classes", "com", "android", "tools")
os.makedirs(conf_dir, exist_ok=True)
with open(os.path.join(conf_dir, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_custom_package=com.dallevik.podcast\n")
