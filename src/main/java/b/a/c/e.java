package b.a.c;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The extracted LDD database folder. */
public class e {
    private final File b;

    public e(File b) {
        this.b = b;
    }

    public File a(String path) {
        return new File(b, path);
    }

    public byte[] a(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
