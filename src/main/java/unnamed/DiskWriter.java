package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Function;

/** Writes JPEG bytes (kind 0) to a new temporary file and returns that file. */
public final class DiskWriter implements Function<Object, Object> {
    public final int kind;

    public DiskWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        try {
            File file = File.createTempFile("CameraX", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write((byte[]) input);
            }
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to write the captured image", e);
        }
    }
}
