package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Three roles. Statically it writes the SHA-256 hash file of a proof package manifest. As an
 * exception it reports a cancelled camera operation (kind 18: focus and metering timed out).
 * DEFAULT (kind 0) is the encoder config of the ML session log: configure registers the
 * LogEvent encoder in an encoder registry.
 */
public final class HashWriter extends RuntimeException {
    public static final HashWriter DEFAULT = new HashWriter(0);

    public final int kind;

    public HashWriter(int kind) {
        super(kind == 18 ? "Cancelled by another startFocusAndMetering() or timed out" : "Operation cancelled");
        this.kind = kind;
    }

    /** Registers the session log encoders; an object encoder replaces a value encoder. */
    public void configure(DecoderFactory2 registry) {
        registry.objectEncoders.put(LogEvent.class, ObjectEncoder.INSTANCE);
        registry.valueEncoders.remove(LogEvent.class);
    }

    /**
     * Writes "&lt;hex sha-256&gt;  &lt;manifest name&gt;" to manifest.sha256 in the export folder and
     * returns that file.
     */
    public static File writeHashFile(File exportDir, File manifestFile) throws IOException {
        String hex = FileHashes.sha256(manifestFile);
        File hashFile = new File(exportDir, "manifest.sha256");
        try (OutputStream out = new FileOutputStream(hashFile)) {
            out.write((hex + "  " + manifestFile.getName() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return hashFile;
    }
}
