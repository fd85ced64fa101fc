/*
 * Builds the resource package Robolectric loads and checks it against the checked-in R.java; main
 * drives every step in order. readIds is used twice: first to turn R.java into the stable-ids file
 * that pins each id in the link, then to read back the R class aapt2 emitted so both can be
 * compared. ownResourceNames adds a second check from the resource sources themselves. AAR
 * unpacking and compiling is cached across runs by a .done marker per AAR, while gen and own.zip
 * are rebuilt every time; run wraps each aapt2 process and turns a nonzero exit into an exception.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Build step (run by exec-maven-plugin in generate-resources): unpacks the AARs copied to
 * target/aar, compiles their resources and src/main/res with Debian's aapt2, links them with the
 * host's merged manifest (stubs/AndroidManifest.xml) into target/aapt/resources.ap_ (the package
 * Robolectric loads) with every id of the checked-in
 * R.java pinned, fails when a built id differs from R.java, and compiles the R classes of the AAR
 * packages into target/classes. No R class is generated for com.jd.lib.category.
 */
public class AndroidResources {
    static final String PACKAGE = "com.jd.lib.category";
    static final Path TARGET = Paths.get("target");
    static final Path WORK = TARGET.resolve("aapt");
    static final Path CLASSES = TARGET.resolve("classes");
    static final Path R_JAVA = Paths.get("src/main/java/com/jd/lib/category/R.java");

    public static void main(String[] args) throws Exception {
        // args[0] is the framework jar given to aapt2 link with -I.
        String framework = args[0];
        Files.createDirectories(WORK.resolve("flat"));
        Files.createDirectories(CLASSES);
        // Each library: {flat zip, package, R.txt size}, linked in ascending R.txt size.
        List<String[]> libraries = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> files = Files.list(TARGET.resolve("aar"))) {
            // Sorting by name makes the order repeatable; the later size sort is stable, so AARs
            // with equal R.txt sizes keep this name order.
            aars = files.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path flat = WORK.resolve("flat/" + name + ".zip");
            Path done = WORK.resolve("flat/" + name + ".done");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                // The marker is written only after the unzip and compile succeed, so a failed run
                // redoes this AAR next time, and a finished one reuses its flat zip without
                // unpacking again.
                if (!Files.exists(done)) {
                    ZipEntry classesJar = zip.getEntry("classes.jar");
                    if (classesJar != null) {
                        unzip(zip.getInputStream(classesJar), CLASSES);
                    }
                    Path res = WORK.resolve("res/" + name);
                    boolean hasRes = false;
                    for (ZipEntry entry : zip.stream().toList()) {
                        if (entry.getName().startsWith("res/") && !entry.isDirectory()) {
                            // Stripping the 4 characters of "res/" maps, for example,
                            // res/layout/a.xml to layout/a.xml under this AAR's own folder.
                            Path out = res.resolve(entry.getName().substring(4));
                            Files.createDirectories(out.getParent());
                            try (InputStream in = zip.getInputStream(entry)) {
                                Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            }
                            hasRes = true;
                        }
                    }
                    // An AAR without resources gets no flat zip, so the check below leaves it out
                    // of the link.
                    if (hasRes) {
                        run("aapt2", "compile", "--dir", res.toString(), "-o", flat.toString());
                    }
                    Files.writeString(done, "");
                }
                ZipEntry rTxt = zip.getEntry("R.txt");
                // Only AARs that have a flat zip and a non-empty R.txt are linked; the package is
                // the first package="..." attribute in the AAR's manifest text.
                if (Files.exists(flat) && rTxt != null && rTxt.getSize() > 0) {
                    String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    m.find();
                    libraries.add(new String[]{flat.toString(), m.group(1), String.valueOf(rTxt.getSize())});
                }
            }
        }
        // Ascending size, for example 120 before 900 bytes; under aapt2's overlay semantics a
        // later -R wins a conflict, so larger libraries override smaller ones.
        libraries.sort(Comparator.comparingLong(l -> Long.parseLong(l[2])));

        Path own = WORK.resolve("flat/own.zip");
        // Unlike the AAR zips, the module's own resources are recompiled on every run.
        Files.deleteIfExists(own);
        run("aapt2", "compile", "--dir", "src/main/res", "-o", own.toString());

        Map<String, String> expected = readIds(R_JAVA);
        StringBuilder stable = new StringBuilder();
        // Each line has the form "com.jd.lib.category:layout/main = 0x6a010000", one per R.java
        // entry, in R.java order.
        expected.forEach((key, id) -> stable.append(PACKAGE).append(':').append(key).append(" = ").append(id).append('\n'));
        Files.writeString(WORK.resolve("stable-ids.txt"), stable);

        Path gen = WORK.resolve("gen");
        // Clearing gen keeps R classes from libraries no longer present out of the javac run
        // below.
        deleteTree(gen);
        // The 0x6a package id lies in the reserved range, which aapt2 rejects without
        // --allow-reserved-package-id.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "--manifest", "stubs/AndroidManifest.xml",
                "-I", framework, "--package-id", "0x6a", "--allow-reserved-package-id", "--auto-add-overlay",
                "--stable-ids", WORK.resolve("stable-ids.txt").toString(), "--emit-ids", WORK.resolve("ids.txt").toString(),
                "--java", gen.toString(), "-o", WORK.resolve("resources.ap_").toString()));
        StringBuilder extraPackages = new StringBuilder();
        for (String[] library : libraries) {
            link.add("-R");
            link.add(library[0]);
            // Packages are joined with colons, for example "a.b:c.d", so aapt2 writes an R class
            // for each.
            extraPackages.append(extraPackages.length() > 0 ? ":" : "").append(library[1]);
        }
        // Added last, so the module's own resources take precedence over any AAR resource of the
        // same name.
        link.add("-R");
        link.add(own.toString());
        link.add("--extra-packages");
        link.add(extraPackages.toString());
        run(link.toArray(new String[0]));

        // The R class aapt2 writes for this package lists the resources that exist (the AARs' ones
        // too, after the R.java ids): each that R.java names must carry exactly its R.java id, and
        // src/main/res may hold no resource that R.java does not name.
        Path ownR = gen.resolve("com/jd/lib/category/R.java");
        Map<String, String> built = readIds(ownR);
        int matched = 0;
        List<String> wrong = new ArrayList<>();
        // Built entries that R.java does not name, such as AAR resources, are skipped here; R.java
        // entries that were not built are only missing from the matched count.
        for (Map.Entry<String, String> entry : built.entrySet()) {
            String want = expected.get(entry.getKey());
            if (want != null && want.equals(entry.getValue())) {
                matched++;
            } else if (want != null) {
                wrong.add(entry.getKey() + " built " + entry.getValue() + ", R.java " + want);
            }
        }
        // This catches own resources absent from R.java, which the loop above ignores because want
        // is null there; a name defined under several qualifiers may be reported more than once.
        for (String key : ownResourceNames()) {
            if (!expected.containsKey(key)) {
                wrong.add(key + " is in src/main/res but not in R.java");
            }
        }
        // Every mismatch is collected first, so one failed run reports all of them.
        if (!wrong.isEmpty()) {
            throw new IllegalStateException("resource ids differ from R.java:\n" + String.join("\n", wrong));
        }
        System.out.println("[resources] " + matched + " of " + expected.size()
                + " R.java entries built, every built id equal to R.java; the rest stay unresolvable");
        // Kept as R-built.java for inspection, then deleted so javac compiles only the AAR
        // packages' R classes and the checked-in R.java stays the only one for this package.
        Files.copy(ownR, WORK.resolve("R-built.java"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Files.delete(ownR);

        List<String> sources = new ArrayList<>();
        try (Stream<Path> files = Files.walk(gen)) {
            files.filter(p -> p.toString().endsWith(".java")).forEach(p -> sources.add(p.toString()));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> javacArgs = new ArrayList<>(List.of("-nowarn", "-d", CLASSES.toString()));
        javacArgs.addAll(sources);
        // With null streams javac writes to the standard streams, and a nonzero result means a
        // compile error.
        if (javac.run(null, null, null, javacArgs.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on the generated R classes");
        }
    }

    /** Reads "type/name" to id from an R.java, leaving out the styleable arrays and indices. */
    static Map<String, String> readIds(Path rJava) throws IOException {
        // LinkedHashMap keeps the order of the file, which stable-ids.txt then follows.
        Map<String, String> ids = new LinkedHashMap<>();
        String type = null;
        Pattern clazz = Pattern.compile("static final class (\\w+)");
        // Only eight-digit hex literals match, so int[] fields never match; the space around "="
        // is optional.
        Pattern field = Pattern.compile("static final int (\\w+) ?= ?(0x[0-9a-fA-F]{8});");
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = clazz.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = field.matcher(line);
            // Fields seen before any class line are skipped because type is still null; styleable
            // index fields are left out with the arrays.
            if (f.find() && type != null && !type.equals("styleable")) {
                // Lowercasing makes the string comparison with aapt2's output independent of hex
                // letter case.
                ids.put(type + "/" + f.group(1), f.group(2).toLowerCase());
            }
        }
        return ids;
    }

    /** "type/name" of every resource src/main/res defines (files, values and new ids). */
    static List<String> ownResourceNames() throws IOException {
        List<String> names = new ArrayList<>();
        // For <item type="id" name="foo">, group 1 is item type="id", reduced below to "id",
        // giving "id/foo"; dots become underscores, so style Theme.Foo gives "style/Theme_Foo".
        Pattern value = Pattern.compile("<(string|color|dimen|style|attr|item type=\"id\"|item type=\"string\")[^>]*? name=\"([\\w.]+)\"");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/res"))) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        for (Path file : files) {
            // The qualifier is dropped: "layout-land" and "values-v21" become "layout" and
            // "values".
            String type = file.getParent().getFileName().toString().replaceFirst("-.*", "");
            // ISO-8859-1 decodes any byte sequence without error, and the patterns match only
            // ASCII.
            String text = Files.readString(file, StandardCharsets.ISO_8859_1);
            if (type.equals("values")) {
                Matcher m = value.matcher(text);
                while (m.find()) {
                    String kind = m.group(1).startsWith("item") ? m.group(1).replaceAll(".*\"(\\w+)\"", "$1") : m.group(1);
                    names.add(kind + "/" + m.group(2).replace('.', '_'));
                }
            } else {
                // The name ends at the first dot, so drawable-xhdpi/bg.9.png gives "drawable/bg".
                names.add(type + "/" + file.getFileName().toString().replaceFirst("\\..*", ""));
            }
            // Ids declared with @+id are collected from every file, value files included.
            Matcher m = newId.matcher(text);
            while (m.find()) {
                names.add("id/" + m.group(1));
            }
        }
        return names;
    }

    static void unzip(InputStream jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Only .class entries are extracted; other entries of classes.jar are ignored.
                if (entry.isDirectory() || !entry.getName().endsWith(".class")) {
                    continue;
                }
                Path out = into.resolve(entry.getName());
                Files.createDirectories(out.getParent());
                // The copy reads the ZipInputStream only up to the end of the current entry.
                Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse order puts children before their parents, so every directory is already
                // empty when it is deleted.
                for (Path p : files.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }

    static void run(String... command) throws IOException, InterruptedException {
        // inheritIO shows aapt2's output in the build log; the error message is cut to 200
        // characters because the link command is long.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            String text = String.join(" ", command);
            throw new IllegalStateException("failed: " + text.substring(0, Math.min(200, text.length())));
        }
    }
}
