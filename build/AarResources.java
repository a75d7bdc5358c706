/*
 * Unpacks every AAR found under target/aar/main and target/aar/test, then collects the main
 * libraries' res folders and their R.txt files, grouped by the package named in each library's
 * manifest. It writes one values file that declares every @+id in use and runs aapt once over the
 * app and library resources. Each library's R class is then rebuilt from aapt's merged R.txt.
 * unpack keeps a stamp per AAR so repeated builds skip work, and all text is read and written as
 * UTF-8.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for the Android parts that Maven lacks: unpacks the AAR dependencies (their classes onto the class path,
 * their resources beside the app's), links all resources with Debian's aapt against the framework resources, and writes
 * the R classes of the app, of the extra packages and of each library.
 *
 * Arguments: targetDir aapt frameworkRes manifest extraPackages resDir...
 */
public class AarResources {
    /**
     * Captures the name after "@+id/", e.g. "@+id/play_button" gives play_button; dots in names
     * are accepted.
     */
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String aapt = args[1], framework = args[2], manifest = args[3], extra = args[4];
        List<Path> appRes = new ArrayList<>();
        // Arguments after the fifth that are not existing directories are dropped silently, so an
        // app without a res folder still builds.
        for (int i = 5; i < args.length; i++) if (Files.isDirectory(Paths.get(args[i]))) appRes.add(Paths.get(args[i]));

        Path resRoot = target.resolve("aar-res");
        List<Path> libRes = new ArrayList<>();
        Map<String, List<Path>> libSymbols = new TreeMap<>();
        // Main AARs feed both the class path and the resource link; test AARs only put classes
        // into test-classes.
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting by path fixes the order of unpacking and of library -S folders, so
                // output is the same on every run.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = resRoot.resolve(name);
                unpack(aar, out, classes);
                // Test-scope libraries stop here: their resources are not linked and they get no R
                // class.
                if (scope.equals("test")) continue;
                if (Files.isDirectory(out.resolve("res"))) libRes.add(out.resolve("res"));
                Path rTxt = out.resolve("R.txt"), libManifest = out.resolve("AndroidManifest.xml");
                // A missing or empty R.txt or a missing manifest means no R class is written for
                // that library.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(libManifest)) {
                    // The package is the first package="..." attribute in the manifest; libraries
                    // that share a package have their R.txt files combined into one R class.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(libManifest));
                    if (m.find()) libSymbols.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rTxt);
                }
            }
        }

        // aapt (v1) wants every @+id declared before use: one generated values file declares them all.
        Set<String> ids = new TreeSet<>();
        // Only app and library res trees are scanned; the generated ids folder does not exist yet
        // at this point.
        for (Path res : concat(appRes, libRes)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = NEW_ID.matcher(read(p));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        // The ids get a res tree of their own so they can be passed to aapt as one more -S folder.
        Path idsRes = resRoot.resolve("_ids/res");
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The TreeSet drops duplicates and sorts, so an id used in several layouts is declared
        // once and the file is stable between builds.
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        write(idsRes.resolve("values/ids.xml"), idsXml.append("</resources>\n").toString());

        Path gen = target.resolve("generated-sources/r"), symbols = target.resolve("aapt");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m creates package folders under -J, --output-text-symbols writes R.txt into
        // target/aapt, and --auto-add-overlay lets a later -S folder add resources the earlier
        // ones lack instead of failing.
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest, "-I", framework, "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString()));
        // App folders come before library ones; aapt takes the first match from the left, so an
        // app resource overrides a library resource of the same type and name.
        for (Path res : concat(appRes, libRes)) { cmd.add("-S"); cmd.add(res.toString()); }
        cmd.add("-S"); cmd.add(idsRes.toString());
        // An empty extraPackages argument adds no --extra-packages flag at all.
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
        // inheritIO sends aapt's messages to the build log; any non-zero exit stops the build
        // before any library R class is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Each library's R: its own symbols with the values of the merged table.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // R.txt lines read "javaType resType name value", e.g. "int id title 0x7f0b0001"; the
            // limit of 4 keeps array values such as "{ 0x1, 0x2 }" whole in the last field.
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, List<Path>> lib : libSymbols.entrySet()) {
            Map<String, Set<String>> byType = new TreeMap<>();
            for (Path rTxt : lib.getValue()) {
                for (String line : Files.readAllLines(rTxt)) {
                    String[] f = line.split(" ", 4);
                    // Library symbols absent from the merged table are dropped instead of failing.
                    if (f.length == 4 && merged.containsKey(f[1] + " " + f[2])) {
                        // Whole merged lines are kept, so a symbol listed by two AARs of one
                        // package appears once, sorted by line text.
                        byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add(merged.get(f[1] + " " + f[2]));
                    }
                }
            }
            StringBuilder r = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : byType.entrySet()) {
                r.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String line : type.getValue()) {
                    String[] f = line.split(" ", 4);
                    // Rebuilds a field from the merged line, e.g. "int[] styleable Foo { 0x1, 0x2
                    // }" becomes "public static final int[] Foo = { 0x1, 0x2 };".
                    r.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                            .append(f[3]).append(";\n");
                }
                r.append("  }\n");
            }
            // The package path becomes folders, e.g. com.example.lib is written to
            // com/example/lib/R.java under generated-sources/r.
            write(gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java"), r.append("}\n").toString());
        }
    }

    /** Unpacks one AAR: jars into the classes folder (once per AAR), res/, R.txt and the manifest beside. */
    static void unpack(Path aar, Path out, Path classes) throws IOException {
        Path stamp = out.resolve(".unpacked");
        // Skips when the stamp is at least as new as the AAR. It still unpacks when the classes
        // folder is gone, since the classes copied earlier would then be missing.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                && Files.isDirectory(classes)) return;
        Files.createDirectories(classes);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and every jar under libs/ are flattened into one classes folder; a
                // class found in two jars ends up as the copy from the later entry.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // META-INF entries are skipped so the jars' manifests and signatures
                            // do not land among the classes.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path dest = classes.resolve(c.getName());
                            Files.createDirectories(dest.getParent());
                            // Files.copy reads only to the end of the current jar entry, leaving
                            // the stream ready for getNextEntry.
                            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    byte[] data = readAll(zip.getInputStream(e));
                    // Only values XML is rewritten; layouts and other res files are copied byte
                    // for byte.
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        // aapt2-only forms that aapt (v1) rejects
                        String xml = new String(data, StandardCharsets.UTF_8)
                                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                        // E.g. <id name="x"/> becomes <item type="id" name="x"/>, and <attr
                        // name="android:textColor" format="color"/> becomes <attr
                        // name="android:textColor"/>.
                        data = xml.getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(dest, data);
                }
            }
        }
        // An AAR with no res, R.txt or manifest leaves out uncreated, so it is made here before
        // the stamp.
        Files.createDirectories(out);
        // The stamp is written last, so an unpack that throws leaves no stamp and is redone on the
        // next run.
        write(stamp, "");
    }

    /**
     * Returns a new list with a's paths first; both inputs stay unchanged.
     */
    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Stops at -1, the end of the stream; with a non-empty buffer read never returns 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void write(Path p, String s) throws IOException {
        Files.createDirectories(p.getParent());
        Files.write(p, s.getBytes(StandardCharsets.UTF_8));
    }
}
