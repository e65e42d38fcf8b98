/*
 * Prepares an Android project for a plain JVM build and Robolectric tests. main first copies the
 * kept Java sources, then walks the main and test AAR folders in sorted order: it explodes each
 * AAR once, unzips its jars into that scope's class folder, copies its res with unknown android:
 * attributes stripped, and notes its package. One aapt package run then writes every R.java and
 * the resource apk. Each R.java goes to the main or test generated tree, with stripped styleable
 * attributes put back using ids read from the androidAll jar. The static base and target are set
 * first in main and read by the helpers, and the dropped list links copyRes, platformAttrIds and
 * readdStyleable.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources) as a single-file Java program. It copies the sources
 * that the pom's exclude list leaves in to target/main-sources, explodes the AARs that
 * maven-dependency-plugin copied, puts their classes on the main or test class path, and runs
 * Debian's aapt once over the app's and the libraries' resources. That run makes every R class and
 * the resource apk that Robolectric reads, named in test_config.properties.
 * Arguments: base=DIR target=DIR androidAll=JAR excluded=LIST.
 */
public class PrepareAndroid {
    /**
     * Used both as aapt's -I include and as the source of the attribute names that frameworkAttrs
     * collects.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Assigned at the start of main; copySources resolves against both, so they must be set before
     * it runs.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        Map<String, String> arg = new HashMap<>();
        for (String a : args) {
            // Splits at the first '=', so a value may itself contain '='; a repeated key keeps its
            // last value.
            int i = a.indexOf('=');
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        base = Paths.get(arg.get("base"));
        target = Paths.get(arg.get("target"));
        // Checked before anything is copied or deleted.
        if (!Files.isRegularFile(Paths.get(FRAMEWORK)) || !onPath("aapt")) {
            throw new IllegalStateException("Needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res");
        }
        copySources(arg.getOrDefault("excluded", ""));

        // Maps each library package with a non-empty R.txt to whether it was seen only in test
        // scope: merging with a && b stays true only while every sighting is test, so a package in
        // both scopes ends false and its R goes to main. The TreeMap gives --extra-packages a
        // sorted order.
        Map<String, Boolean> packages = new TreeMap<>();
        List<String> resDirs = new ArrayList<>();
        List<String[]> dropped = new ArrayList<>();
        Set<String> knownAttrs = frameworkAttrs();
        for (String scope : new String[] {"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting fixes the order of the -S folders, so the aapt command is the same on
                // every run.
                for (Path aar : s.sorted().collect(Collectors.toList())) {
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path exploded = target.resolve("aar-exploded").resolve(name);
                    // The stamp is created only after every jar is unzipped, so an interrupted run
                    // leaves none and repeats the work; res copying and the package lookup still
                    // run each time because they rebuild resDirs and packages.
                    Path stamp = exploded.resolve(".done");
                    if (!Files.exists(stamp)) {
                        unzip(aar, exploded);
                        Files.createDirectories(classes);
                        List<Path> jars = new ArrayList<>();
                        if (Files.exists(exploded.resolve("classes.jar"))) jars.add(exploded.resolve("classes.jar"));
                        Path libs = exploded.resolve("libs");
                        if (Files.isDirectory(libs)) try (Stream<Path> l = Files.list(libs)) {
                            l.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                        }
                        // classes.jar is unzipped before the libs jars, and unzip replaces
                        // existing files, so a later jar's same-named class wins.
                        for (Path jar : jars) unzip(jar, classes);
                        Files.createFile(stamp);
                    }
                    Path res = exploded.resolve("res");
                    // A res tree holding only empty folders adds no -S folder.
                    if (Files.isDirectory(res) && !isEmptyDir(res)) {
                        Path copy = target.resolve("aar-res").resolve(name);
                        copyRes(res, copy, knownAttrs, dropped);
                        resDirs.add(copy.toString());
                    }
                    Path rtxt = exploded.resolve("R.txt");
                    if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                        String manifest = Files.readString(exploded.resolve("AndroidManifest.xml"));
                        // Takes the first package="..." attribute found in the manifest text.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (m.find()) packages.merge(m.group(1), scope.equals("test"), (a, b) -> a && b);
                    }
                }
            }
        }
        // One "styleable attribute" pair per line; distinct drops repeats, since the same pair can
        // be stripped from several values files.
        Files.writeString(target.resolve("aapt-dropped.txt"),
                dropped.stream().map(d -> d[0] + " " + d[1]).distinct().collect(Collectors.joining("\n")));

        Path gen = target.resolve("aapt-gen");
        // Cleared so no R.java left by an earlier run gets routed below.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("robolectric/resources.ap_");
        Files.createDirectories(apk.getParent());
        // With -m, aapt writes each R.java under folders named after its package, which the
        // routing loop turns back into a package name.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--min-sdk-version", "21",
                "--target-sdk-version", "35", "--extra-packages", String.join(":", packages.keySet())));
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log; a nonzero exit stops before any R.java
        // is routed.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Attributes missing from the jar get no id, and readdStyleable then leaves the source
        // unchanged.
        Map<String, Integer> platformIds = platformAttrIds(Paths.get(arg.get("androidAll")), dropped);
        Path mainOut = target.resolve("generated-sources/aapt");
        Path testOut = target.resolve("generated-test-sources/aapt");
        deleteTree(mainOut);
        deleteTree(testOut);
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                Path rel = gen.relativize(r);
                // For example gen/org/example/lib/R.java gives rel org/example/lib/R.java and pkg
                // org.example.lib.
                String pkg = rel.getParent().toString().replace(File.separatorChar, '.');
                // Packages not in the map, such as the manifest's own, default to false and go to
                // the main tree.
                Path out = (packages.getOrDefault(pkg, false) ? testOut : mainOut).resolve(rel);
                Files.createDirectories(out.getParent());
                String src = Files.readString(r);
                // Every dropped pair is tried on every R.java; a styleable absent from this file
                // leaves it unchanged.
                for (String[] d : dropped) src = readdStyleable(src, d[0], d[1], platformIds.get(d[1]));
                Files.writeString(out, src);
            }
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=com.jallator.app\n");
    }

    /** Copies src/main/java to target/main-sources, less the files that the exclude list names. */
    static void copySources(String excludedList) throws IOException {
        // The empty filter is needed because splitting an empty list yields one empty string.
        Set<String> excluded = Arrays.stream(excludedList.split("\\s+")).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("main-sources");
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                // remove both skips the file and crosses the name off, so whatever is left after
                // the walk named no file; paths are compared with '/' after the replace above.
                if (excluded.remove(rel)) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
        if (!excluded.isEmpty()) throw new IllegalStateException("Excluded files that do not exist: " + excluded);
    }

    /** Copies a library's res folder with the two rewrites that aapt v1 and the API 29 framework need. */
    static void copyRes(Path res, Path copy, Set<String> knownAttrs, List<String[]> dropped) throws IOException {
        deleteTree(copy);
        // Rewrites a self-closing <id name="x"/> into <item type="id" name="x"/>.
        Pattern id = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        // Removes a style item, with its leading whitespace, whose android: attribute is not in
        // knownAttrs; DOTALL lets the body span lines and the reluctant .*? stops at the first
        // </item>.
        Pattern item = Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
        Pattern attr = Pattern.compile("\\s*<attr name=\"android:([A-Za-z0-9_]+)\"\\s*(/>|>.*?</attr>)", Pattern.DOTALL);
        Pattern styleable = Pattern.compile("<declare-styleable name=\"([^\"]+)\">(.*?)</declare-styleable>", Pattern.DOTALL);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = copy.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                // Only files in folders whose names start with values, such as values-v21, are
                // rewritten; the rest are copied byte for byte.
                if (!f.getParent().getFileName().toString().startsWith("values")) {
                    Files.copy(f, dest);
                    continue;
                }
                String xml = Files.readString(f);
                xml = id.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // quoteReplacement keeps any $ or \ in the kept text from being read as
                // replacement syntax.
                xml = item.matcher(xml).replaceAll(m -> knownAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
                Matcher sm = styleable.matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (sm.find()) {
                    String name = sm.group(1);
                    String body = attr.matcher(sm.group(2)).replaceAll(m -> {
                        if (knownAttrs.contains(m.group(1))) return Matcher.quoteReplacement(m.group());
                        // Only styleable attributes are recorded for later re-adding; removed
                        // style items are not.
                        dropped.add(new String[] {name, m.group(1)});
                        return "";
                    });
                    // appendReplacement and appendTail keep all text between and after the
                    // styleables unchanged.
                    sm.appendReplacement(sb, Matcher.quoteReplacement("<declare-styleable name=\"" + name + "\">" + body + "</declare-styleable>"));
                }
                sm.appendTail(sb);
                Files.writeString(dest, sb.toString());
            }
        }
    }

    /** Puts a platform attribute that aapt could not see back into a styleable array of R.java. */
    static String readdStyleable(String src, String styleable, String attr, Integer attrId) {
        // Group 2 is the comma-separated body of the styleable's id array.
        Matcher m = Pattern.compile("(public static final int\\[\\] " + styleable + " = \\{)([^}]*)(\\};)").matcher(src);
        if (attrId == null || !m.find()) return src;
        List<Integer> ids = new ArrayList<>();
        for (String v : m.group(2).split(",")) if (!v.isBlank()) ids.add(Integer.decode(v.trim()));
        // An id already present returns early, so repeated dropped pairs do no harm.
        if (ids.contains(attrId)) return src;
        int index = 0;
        while (index < ids.size() && Integer.toUnsignedLong(ids.get(index)) < Integer.toUnsignedLong(attrId)) index++;
        ids.add(index, attrId);
        String array = ids.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", "));
        src = src.substring(0, m.start(2)) + " " + array + " " + src.substring(m.end(2));
        // Each index constant of this styleable at or past the insertion point moves up one: with
        // index 1, Foo_bar = 1 becomes 2 while Foo_baz = 0 stays.
        Matcher c = Pattern.compile("(public static( final)? int " + styleable + "_[A-Za-z0-9_]+ = )(\\d+);").matcher(src);
        StringBuilder sb = new StringBuilder();
        while (c.find()) {
            int v = Integer.parseInt(c.group(3));
            c.appendReplacement(sb, Matcher.quoteReplacement(c.group(1) + (v >= index ? v + 1 : v) + ";"));
        }
        c.appendTail(sb);
        // The array declaration is found again in the rewritten text, whose offsets have changed.
        int at = sb.indexOf(m.group(1)) + 0;
        // For example styleable Foo and attribute textColor give Foo_android_textColor, inserted
        // right after the array's closing semicolon.
        String line = "\n        public static final int " + styleable + "_android_" + attr + " = " + index + ";\n";
        return sb.insert(sb.indexOf(";", at) + 1, line).toString();
    }

    static Map<String, Integer> platformAttrIds(Path androidAll, List<String[]> dropped) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        // A null parent means android.R$attr comes from the androidAll jar alone, not from the
        // build's class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            Class<?> attrs = loader.loadClass("android.R$attr");
            for (String[] d : dropped) {
                try {
                    Field f = attrs.getField(d[1]);
                    // getInt(null) reads the public static field's value, the platform's attribute
                    // id.
                    ids.put(d[1], f.getInt(null));
                } catch (NoSuchFieldException e) {
                    // Not a platform attribute at API 35 either; it stays dropped.
                }
            }
        }
        return ids;
    }

    static Set<String> frameworkAttrs() throws Exception {
        // Errors are merged into the output, and all of it is read before waitFor so a full pipe
        // cannot block aapt; the exit code is not checked.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) names.add(m.group(1));
        p.waitFor();
        return names;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry whose normalized path leaves dest, such as ../x, is skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static boolean isEmptyDir(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Also true for a tree holding only empty subfolders.
            return s.noneMatch(Files::isRegularFile);
        }
    }

    static boolean onPath(String tool) {
        // Looks for an executable file named exactly tool in each PATH folder.
        for (String d : System.getenv("PATH").split(File.pathSeparator)) if (Files.isExecutable(Paths.get(d, tool))) return true;
        return false;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is empty when
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
