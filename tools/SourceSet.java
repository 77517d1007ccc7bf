import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * java tools/SourceSet.java SRC_DIR LEFT_OUT_LIST OUT_DIR
 * Mirrors SRC_DIR into OUT_DIR (hard links, copies where links fail) without the files named
 * in LEFT_OUT_LIST (one path relative to SRC_DIR a line; '#' starts a comment). Kotlin and javac
 * compile OUT_DIR, so the left-out list decides what is built.
 */
public class SourceSet {
    public static void main(String[] a) throws IOException {
        Path src = Paths.get(a[0]), out = Paths.get(a[2]);
        Set<String> left = new HashSet<>();
        for (String l : Files.readAllLines(Paths.get(a[1]))) {
            int h = l.indexOf('#');
            String p = (h >= 0 ? l.substring(0, h) : l).trim();
            if (!p.isEmpty()) left.add(p);
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int n = 0;
        Set<String> seen = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                seen.add(rel);
                if (left.contains(rel)) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                try { Files.createLink(t, p.toAbsolutePath()); } catch (IOException | UnsupportedOperationException e) { Files.copy(p, t); }
                n++;
            }
        }
        left.removeAll(seen);
        for (String l : left) System.err.println("[source-set] not in " + src + ": " + l);
        System.out.println("[source-set] " + n + " files built, " + (seen.size() - n) + " left out");
    }
}
