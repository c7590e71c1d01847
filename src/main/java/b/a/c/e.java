/*
 * Resolves database paths under a root folder and reads files whole.
 */
package b.a.c;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The extracted LDD database folder. */
public class e {
    private final File root;

    public e(File root) {
        this.root = root;
    }

    /**
     * A leading slash, as in /Primitives/..., still resolves under root.
     */
    public File a(String path) {
        return new File(root, path);
    }

    public byte[] a(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
