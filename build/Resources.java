import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's resource step, run with `java build/Resources.java` (see the poms).
 *
 * unpack AAR_FILES AARS CLASSES: unpacks each library AAR into AARS/name (manifest, res, R.txt),
 * and its classes.jar and libs/*.jar into CLASSES, the class folder the app compiles against.
 *
 * link ROOT AARS TARGET: links src/main/res and the libraries' res with Debian's aapt into
 * TARGET/resources.ap_ (the package Robolectric loads), writes R for the manifest's package,
 * each package in build/r-packages.txt and each library's package into
 * TARGET/generated-sources/r, and points Robolectric at the package through
 * TARGET/test-classes/com/android/tools/test_config.properties.
 * The ids the first commit gives (the tracked R classes under src/main/java) are pinned with a
 * generated public.xml, so that R gives every resource they name the same number.
 */
public class Resources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        if (args[0].equals("unpack")) {
            unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        } else {
            link(Paths.get(args[1]).normalize(), Paths.get(args[2]).normalize(), Paths.get(args[3]).normalize(), Paths.get(args[4]));
        }
    }

    static void unpack(Path aarFiles, Path aars, Path classes) throws IOException {
        List<Path> files = new ArrayList<>();
        if (Files.isDirectory(aarFiles)) {
            try (Stream<Path> all = Files.list(aarFiles)) {
                all.filter(f -> f.toString().endsWith(".aar")).sorted().forEach(files::add);
            }
        }
        // The libraries' names and sizes: when they change, everything is unpacked anew, so that
        // no class or resource of a version no longer used stays.
        StringBuilder signature = new StringBuilder();
        for (Path aar : files) signature.append(aar.getFileName()).append(' ').append(Files.size(aar)).append('\n');
        Path stamp = aars.resolve(".unpacked");
        if (Files.exists(stamp) && Files.readString(stamp).contentEquals(signature)) return;
        deleteTree(aars);
        deleteTree(classes);
        Files.createDirectories(classes);
        Files.createDirectories(aars);
        for (Path aar : files) {
            Path dir = aars.resolve(aar.getFileName().toString().replaceFirst("-[^-]+\\.aar$", ""));
            unzip(aar, dir);
            for (Path jar : jarsOf(dir)) unzip(jar, classes);
        }
        Files.writeString(stamp, signature);
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        return jars;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> all = Files.walk(dir)) {
            for (Path p : all.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---------------------------------------------------------------- link

    static void link(Path root, Path aars, Path target, Path androidAll) throws Exception {
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        String appPackage = packageOf(manifest);
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(root.resolve("src/main/res"));
        List<Path> libraryRes = new ArrayList<>();
        Map<String, Path> libraries = new TreeMap<>();  // package -> R.txt
        if (Files.isDirectory(aars)) {
            try (Stream<Path> dirs = Files.list(aars)) {
                for (Path dir : dirs.sorted().collect(Collectors.toList())) {
                    // The older support library (android.support) holds the same resources under the same
                    // names as its androidx successor, with clashing attr formats: its R is written from
                    // androidx's resources, its own res stays out of aapt.
                    boolean older = Files.exists(dir.resolve("AndroidManifest.xml"))
                            && packageOf(dir.resolve("AndroidManifest.xml")).startsWith("android.support.");
                    if (Files.isDirectory(dir.resolve("res")) && !older) libraryRes.add(dir.resolve("res"));
                    if (Files.exists(dir.resolve("R.txt")) && Files.exists(dir.resolve("AndroidManifest.xml"))) {
                        libraries.put(packageOf(dir.resolve("AndroidManifest.xml")), dir.resolve("R.txt"));
                    }
                }
            }
        }
        Set<String> appPackages = new TreeSet<>();
        appPackages.add(appPackage);
        Path rPackages = root.resolve("build/r-packages.txt");
        if (Files.exists(rPackages)) {
            for (String line : Files.readAllLines(rPackages)) {
                if (!line.isBlank() && !line.startsWith("#")) appPackages.add(line.trim());
            }
        }
        List<Path> trackedR = trackedRFiles(root.resolve("src/main/java"));
        for (String pkg : appPackages) {
            // The generated R takes the place of a tracked one, whose ids it keeps (pinned below).
            Files.deleteIfExists(target.resolve("selected-src").resolve(pkg.replace('.', '/')).resolve("R.java"));
        }

        Path out = target.resolve("resources");
        Path apk = target.resolve("resources.ap_");
        Path rSrc = target.resolve("generated-sources/r");
        List<Path> inputs = new ArrayList<>(resDirs);
        inputs.addAll(libraryRes);
        inputs.add(manifest);
        inputs.add(manifest.getParent().resolve("assets"));
        inputs.add(rPackages);
        inputs.add(root.resolve("build/Resources.java"));
        inputs.addAll(trackedR);
        Path stamp = out.resolve(".linked");
        if (Files.exists(stamp) && Files.exists(apk) && newest(inputs) <= Files.getLastModifiedTime(stamp).toMillis()) {
            writeTestConfig(root, target, manifest, apk, appPackage);
            return;
        }
        deleteTree(out);
        Files.createDirectories(out);
        Set<String> frameworkAttrs = frameworkAttrs();
        Map<String, List<String>> droppedAttrs = new TreeMap<>();  // styleable -> android attrs aapt lacks
        for (Path res : libraryRes) {
            Path copy = out.resolve("libres").resolve(res.getParent().getFileName().toString());
            normalize(res, copy, frameworkAttrs, droppedAttrs);
            resDirs.add(copy);
        }

        // First pass: which resources exist; second pass: the same with the first commit's ids pinned.
        Map<String, Long> pins = readPins(trackedR);
        Map<String, String> symbols = aapt(manifest, resDirs, out.resolve("pass1"), out.resolve("pass1.ap_"));
        Path pinDir = out.resolve("pins");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int pinned = 0;
        for (Map.Entry<String, Long> pin : pins.entrySet()) {
            if (!symbols.containsKey(pin.getKey())) continue;
            String[] tn = pin.getKey().split(" ");
            if (tn[0].equals("id")) pub.append("    <item type=\"id\" name=\"").append(tn[1]).append("\" />\n");
            String name = tn[0].equals("style") ? styleNames(resDirs).getOrDefault(tn[1], tn[1]) : tn[1];
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", tn[0], name, pin.getValue()));
            pinned++;
        }
        pub.append("</resources>\n");
        Files.createDirectories(pinDir.resolve("values"));
        Files.writeString(pinDir.resolve("values/public.xml"), pub);
        List<Path> pinnedDirs = new ArrayList<>();
        pinnedDirs.add(pinDir);
        pinnedDirs.addAll(resDirs);
        symbols = aapt(manifest, pinnedDirs, out, apk);
        for (Map.Entry<String, Long> pin : pins.entrySet()) {
            String value = symbols.get(pin.getKey());
            if (value != null && Long.decode(value.split(" ")[1]) != (long) pin.getValue()) {
                throw new IllegalStateException("pinned id not kept: " + pin.getKey() + " " + value);
            }
        }

        addNewerFrameworkAttrs(symbols, droppedAttrs, androidAll);
        deleteTree(rSrc);
        for (String pkg : appPackages) writeR(rSrc, pkg, symbols, null);
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            if (appPackages.contains(lib.getKey())) continue;
            Set<String> names = new HashSet<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] f = line.split(" ", 4);
                if (f.length >= 3) names.add(f[1] + " " + f[2]);
            }
            writeR(rSrc, lib.getKey(), symbols, names);
        }
        writeTestConfig(root, target, manifest, apk, appPackage);
        Files.writeString(stamp, pinned + " ids pinned\n");
        System.out.println("resources: linked " + resDirs.size() + " res folders, " + symbols.size()
                + " symbols, " + pinned + " ids pinned, R for " + (appPackages.size() + libraries.size()) + " packages");
    }

    /** The attrs of Debian's framework-res (an older platform than Robolectric runs). */
    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) attrs.add(m.group(1));
        p.waitFor();
        return attrs;
    }

    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable name=\"(\\w+)\"");
    static final Pattern ANDROID_ATTR = Pattern.compile("name=\"android:(\\w+)\"");

    /**
     * Copies a library's res for aapt 1: ids written as {@code <id/>} become {@code <item type="id"/>},
     * and uses of framework attrs newer than framework-res are left out (a styleable's are noted,
     * so that R still gets them).
     */
    static void normalize(Path res, Path copy, Set<String> frameworkAttrs, Map<String, List<String>> dropped)
            throws IOException {
        try (Stream<Path> all = Files.walk(res)) {
            for (Path f : all.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = copy.resolve(res.relativize(f).toString());
                Files.createDirectories(to.getParent());
                if (!f.getParent().getFileName().toString().startsWith("values")) {
                    if (f.toString().endsWith(".xml")) {
                        // aapt 1 wants an id made (@+id) before a layout names it.
                        Files.writeString(to, Files.readString(f).replace("\"@id/", "\"@+id/"));
                    } else {
                        Files.copy(f, to);
                    }
                    continue;
                }
                StringBuilder b = new StringBuilder();
                String styleable = null;
                Set<String> styleableAttrs = new HashSet<>();
                for (String line : Files.readAllLines(f)) {
                    Matcher s = STYLEABLE.matcher(line);
                    if (s.find()) {
                        styleable = s.group(1);
                        styleableAttrs.clear();
                    }
                    if (styleable != null && line.contains("<attr ") && line.contains("name=\"android:")) {
                        // A framework attr is used, not defined again, in a styleable (only that attr's
                        // format goes: a styleable written on one line defines its own attrs beside it).
                        line = line.replaceAll("(<attr\\b[^>]*?) format=\"[^\"]*\"(?=[^>]*name=\"android:)", "$1")
                                .replaceAll("(<attr\\b[^>]*name=\"android:\\w+\"[^>]*?) format=\"[^\"]*\"", "$1");
                    }
                    Matcher n = Pattern.compile("^\\s*<attr name=\"([\\w:]+)\"\\s*/>").matcher(line);
                    if (styleable != null && n.find() && !styleableAttrs.add(n.group(1))) continue;
                    Matcher a = ANDROID_ATTR.matcher(line);
                    if (a.find() && !frameworkAttrs.contains(a.group(1))) {
                        if (line.contains("<attr") && styleable != null) {
                            dropped.computeIfAbsent(styleable, k -> new ArrayList<>()).add(a.group(1));
                        }
                        continue;
                    }
                    b.append(line.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<id name=\"(\\w+)\"\\s*></id>", "<item type=\"id\" name=\"$1\"/>"))
                            .append('\n');
                }
                Files.writeString(to, b);
            }
        }
    }

    /**
     * Puts back into each styleable the framework attrs that aapt 1 could not link (ids from the
     * android-all that Robolectric runs), keeping the array sorted and the indexes in step.
     */
    static void addNewerFrameworkAttrs(Map<String, String> symbols, Map<String, List<String>> dropped, Path androidAll)
            throws Exception {
        if (dropped.isEmpty()) return;
        Process p = new ProcessBuilder("javap", "-constants", "-cp", androidAll.toString(), "android.R$attr")
                .redirectErrorStream(true).start();
        Map<String, Long> ids = new HashMap<>();
        Matcher m = Pattern.compile("int (\\w+) = (-?\\d+);").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) ids.put(m.group(1), Long.parseLong(m.group(2)));
        p.waitFor();
        for (Map.Entry<String, List<String>> d : dropped.entrySet()) {
            String array = symbols.get("styleable " + d.getKey());
            if (array == null) continue;
            List<Long> attrs = new ArrayList<>();
            for (String v : array.replaceAll("[^0-9a-fx,]", " ").split(",")) {
                if (!v.isBlank()) attrs.add(Long.decode(v.trim()));
            }
            Map<Long, String> names = new HashMap<>();
            for (Map.Entry<String, String> s : symbols.entrySet()) {
                if (s.getKey().startsWith("styleable " + d.getKey() + "_") && s.getValue().startsWith("int ")) {
                    int index = Integer.parseInt(s.getValue().substring(4).trim());
                    names.put(attrs.get(index), s.getKey());
                }
            }
            for (String attr : d.getValue()) {
                Long id = ids.get(attr);
                if (id == null || attrs.contains(id)) continue;
                attrs.add(id);
                names.put(id, "styleable " + d.getKey() + "_android_" + attr);
            }
            Collections.sort(attrs);
            symbols.put("styleable " + d.getKey(), "int[] { " + attrs.stream().map(a -> String.format("0x%08x", a))
                    .collect(Collectors.joining(", ")) + " }");
            for (int i = 0; i < attrs.size(); i++) symbols.put(names.get(attrs.get(i)), "int " + i);
        }
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** Each style's name under its R name (R writes a style's dots as underscores). */
    static Map<String, String> styleNames(List<Path> resDirs) throws IOException {
        if (STYLES.isEmpty()) {
            Pattern style = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
            for (Path res : resDirs) {
                if (!Files.isDirectory(res)) continue;
                try (Stream<Path> files = Files.walk(res)) {
                    for (Path f : files.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                            && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        Matcher m = style.matcher(Files.readString(f));
                        while (m.find()) STYLES.put(m.group(1).replace('.', '_'), m.group(1));
                    }
                }
            }
        }
        return STYLES;
    }

    static final Map<String, String> STYLES = new HashMap<>();

    static long newest(List<Path> paths) throws IOException {
        long newest = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> all = Files.walk(p)) {
                for (Path f : (Iterable<Path>) all::iterator) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return newest;
    }

    /** The tracked R classes: R.java files under src/main/java that hold fixed ids. */
    static List<Path> trackedRFiles(Path src) throws IOException {
        try (Stream<Path> all = Files.walk(src)) {
            return all.filter(p -> p.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList());
        }
    }

    static final Pattern NESTED = Pattern.compile("\\bclass (\\w+) \\{");
    static final Pattern FIELD = Pattern.compile("static final int (\\w+)\\s*=\\s*(\\d+);");

    /** "type name" -> id, from the int fields of the tracked R classes' nested type classes. */
    static Map<String, Long> readPins(List<Path> files) throws IOException {
        Map<String, Long> pins = new TreeMap<>();
        for (Path f : files) {
            String type = null;
            for (String line : Files.readAllLines(f)) {
                Matcher c = NESTED.matcher(line);
                if (c.find() && !c.group(1).equals("R")) type = c.group(1);
                Matcher m = FIELD.matcher(line);
                // aapt 1 gives attr the first type id, which the first commit's anims hold: those two
                // types keep their names, not their numbers.
                if (m.find() && type != null && !Set.of("styleable", "attr", "anim").contains(type)) {
                    pins.put(type + " " + m.group(1), Long.parseLong(m.group(2)));
                }
            }
        }
        return pins;
    }

    /** Runs aapt; returns "type name" -> value from its R.txt ("int[] styleable" values as written). */
    static Map<String, String> aapt(Path manifest, List<Path> resDirs, Path symbolsDir, Path apk) throws Exception {
        Files.createDirectories(symbolsDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--no-crunch", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-F", apk.toString(),
                "--output-text-symbols", symbolsDir.toString(), "-J", symbolsDir.toString()));
        Path assets = manifest.getParent().resolve("assets");
        if (Files.isDirectory(assets)) {
            // the app's assets go into the package, where the resources API reads them; a model
            // file stays uncompressed, as the code maps it from the package (AssetManager.openFd)
            cmd.addAll(List.of("-A", assets.toString(), "-0", "tflite"));
        }
        for (Path res : resDirs) {
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed");
        }
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(symbolsDir.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) symbols.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        return symbols;
    }

    /** Writes PKG.R with every symbol, or with those NAMES lists ("type name"). */
    static void writeR(Path rSrc, String pkg, Map<String, String> symbols, Set<String> names) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Map.Entry<String, String> s : symbols.entrySet()) {
            if (names != null && !names.contains(s.getKey())) continue;
            String[] tn = s.getKey().split(" ");
            String[] kv = s.getValue().split(" ", 2);
            StringBuilder b = types.computeIfAbsent(tn[0], t -> new StringBuilder());
            if (kv[0].equals("int[]")) {
                b.append("        public static final int[] ").append(tn[1]).append(" = ")
                        .append(kv[1]).append(";\n");
            } else {
                b.append("        public static final int ").append(tn[1]).append(" = ").append(kv[1]).append(";\n");
            }
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\n/** Generated by build/Resources.java from aapt's symbols. */\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            java.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
        }
        java.append("}\n");
        Path file = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
    }

    static void writeTestConfig(Path root, Path target, Path manifest, Path apk, String appPackage) throws IOException {
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_merged_assets=" + root.resolve("src/main/assets") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }
}
