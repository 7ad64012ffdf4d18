/*
 * Prepares an Android project for a plain Java build and Robolectric tests. main unpacks every aar
 * under target/aar/main and target/aar/test into target/aar/unpacked and copies the jars inside
 * them into the main or test class folder. From the main aars it also collects resource folders
 * and package names, which feed one aapt run that writes the R sources and the packed resource
 * file. Last it writes a properties file naming the manifest, that resource file and the app
 * package. A failing aapt run stops the step before the config is written.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run in generate-sources: puts the classes of each aar on the class path (main ones in
 * target/classes, test ones in target/test-classes), builds R and the resource table with Debian's
 * aapt, and writes Robolectric's test config. Arguments: project dir, target dir, R source dir.
 */
public class PrepareAndroid {

    public static void main(String[] args) throws Exception {
        // All three paths are made absolute, so the values passed to aapt and written into the
        // config are full paths.
        Path project = Path.of(args[0]).toAbsolutePath();
        Path target = Path.of(args[1]).toAbsolutePath();
        Path rDir = Path.of(args[2]).toAbsolutePath();
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path resourceApk = target.resolve("resources.ap_");

        // resDirs gathers each main aar's res folder as an extra -S input, and packages gathers
        // the package of each main aar whose R.txt is non-empty, so aapt also generates an R class
        // for that library.
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (Path aar : list(target.resolve("aar/main"))) {
            Path dir = target.resolve("aar/unpacked/" + aar.getFileName());
            unzip(Files.newInputStream(aar), dir);
            extractJars(dir, target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res").toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // An aar whose R.txt is missing or zero bytes long adds no package to
            // --extra-packages, though its res folder is still passed with -S.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
            }
        }
        for (Path aar : list(target.resolve("aar/test"))) {
            // An aar also present under aar/main was already unpacked and its jars copied to
            // target/classes, so it is skipped rather than copied a second time into test-classes.
            if (Files.exists(target.resolve("aar/main").resolve(aar.getFileName()))) {
                continue;
            }
            // Test aars only add classes: their res and R.txt never reach aapt.
            Path dir = target.resolve("aar/unpacked/" + aar.getFileName());
            unzip(Files.newInputStream(aar), dir);
            extractJars(dir, target.resolve("test-classes"));
        }

        Files.createDirectories(rDir);
        // -f overwrites existing output, -m makes aapt create package folders under the -J
        // directory, and -I links against the framework resources. The app's own res is the first
        // -S folder.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", resourceApk.toString(),
                "-S", project.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            aapt.add("-S");
            aapt.add(res);
        }
        // --extra-packages takes one colon-separated list; for example, two libraries give
        // "a.b:c.d".
        if (!packages.isEmpty()) {
            aapt.add("--extra-packages");
            aapt.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log. Any non-zero exit code throws here.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Written under test-classes so the file sits on the test class path at com/android/tools,
        // where Robolectric reads it.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The app package is read from the same manifest that aapt received with -M.
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + resourceApk + "\n"
                + "android_custom_package=" + packageOf(manifest) + "\n");
    }

    /**
     * Returns the .aar files of a folder in sorted path order, or an empty list when the folder
     * does not exist, so a project without test aars simply skips that loop. Sorting fixes both
     * the order of the -S arguments and which jar's file wins when several write into the shared
     * class folder.
     */
    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (var stream = Files.list(dir)) {
            return stream.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /**
     * Unpacks classes.jar and libs/*.jar of an unpacked aar into the given class folder.
     */
    private static void extractJars(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        // Jars from libs are unzipped after classes.jar. Because unzip replaces existing files, a
        // class present in both ends up as the libs copy.
        if (Files.isDirectory(aarDir.resolve("libs"))) {
            try (var stream = Files.list(aarDir.resolve("libs"))) {
                stream.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classes);
        }
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Each entry name is resolved against dir and normalized. An entry whose path
                // climbs out of dir, such as "../x", is skipped, and so is anything under
                // META-INF/, so the manifests and signatures of several jars are not merged into
                // the class folder.
                Path out = dir.resolve(entry.getName()).normalize();
                if (!out.startsWith(dir) || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are created here because a zip need not contain directory
                    // entries.
                    Files.createDirectories(out.getParent());
                    // ZipInputStream reads only to the end of the current entry, so this copies
                    // one file. REPLACE_EXISTING lets later jars and reruns overwrite earlier
                    // output.
                    Files.copy(zip, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." attribute in the text by regex, not by XML parsing. A
        // manifest without one stops the build.
        Matcher matcher = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!matcher.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return matcher.group(1);
    }
}
