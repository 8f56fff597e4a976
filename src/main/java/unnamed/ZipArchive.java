package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** An Office or ODF package opened for reading single parts. */
public final class ZipArchive implements AutoCloseable {
    /** A part larger than this when inflated stops the preview (32 MiB). */
    public static final int MAX_ENTRY_BYTES = 33554432;

    public final ZipFile zipFile;

    public ZipArchive(File file) throws IOException {
        this.zipFile = new ZipFile(file);
    }

    /**
     * Inflates one part. A missing part is an IOException; a part that inflates past
     * MAX_ENTRY_BYTES throws TextLimitException, whatever size the entry declares.
     */
    public byte[] readEntry(String name) throws IOException {
        ZipEntry entry = zipFile.getEntry(name);
        if (entry == null) {
            throw new IOException("Missing part " + name);
        }
        try (InputStream input = zipFile.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                TextExtractor.checkInterrupted();
                if (out.size() + read > MAX_ENTRY_BYTES) {
                    throw new TextLimitException();
                }
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    @Override
    public void close() throws IOException {
        zipFile.close();
    }
}
