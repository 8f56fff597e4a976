package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.BitSet;

/**
 * Serves several roles, chosen by {@link #kind}:
 * 0 a set of event flags gathered for listeners ({@link #add}, {@link #contains});
 * 1 shared options: an optional context object ({@link #first}) and a flag ({@link #second});
 * 2 a trusted timestamp client for an export manifest ({@link #requestTimestamp}).
 */
public final class CallbackList {
    public final int kind;
    public final BitSet flags = new BitSet();
    public final Object first;
    public final boolean second;
    public final CrashLogger logger;

    public CallbackList() {
        this.kind = 0;
        this.first = null;
        this.second = false;
        this.logger = null;
    }

    public CallbackList(Object first, boolean second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.logger = null;
    }

    public CallbackList(boolean required, CrashLogger logger) {
        this.kind = 2;
        this.first = null;
        this.second = required;
        this.logger = logger;
    }

    /** Kind 0: records event flag {@code flag}. */
    public void add(int flag) {
        flags.set(flag);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    /**
     * Kind 2: writes an RFC 3161 timestamp query for the SHA-256 of {@code manifest} to
     * "manifest.tsq" in {@code exportDir}, for the authority at {@code tsaUrl}. The query is sent by
     * the network layer; until a token comes back the result is not valid and has no age.
     */
    public TimestampRequest requestTimestamp(File exportDir, File manifest, String tsaUrl) {
        TimestampRequest result = new TimestampRequest(false, null);
        try {
            byte[] query = buildQuery(sha256(manifest));
            File queryFile = new File(exportDir, "manifest.tsq");
            try (FileOutputStream out = new FileOutputStream(queryFile)) {
                out.write(query);
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            android.util.Log.w("TimestampClient", "Could not prepare timestamp query for " + tsaUrl, e);
        }
        return result;
    }

    private static byte[] sha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(file)) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                digest.update(chunk, 0, n);
            }
        }
        return digest.digest();
    }

    /** TimeStampReq: version 1, SHA-256 message imprint, a random nonce, certReq true. */
    private static byte[] buildQuery(byte[] hash) {
        byte[] sha256Oid = {0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01};
        byte[] algorithm = der(0x30, concat(sha256Oid, new byte[] {0x05, 0x00}));
        byte[] imprint = der(0x30, concat(algorithm, der(0x04, hash)));
        byte[] nonce = new byte[8];
        new SecureRandom().nextBytes(nonce);
        nonce[0] &= 0x7F;
        byte[] body = concat(concat(new byte[] {0x02, 0x01, 0x01}, imprint),
                concat(der(0x02, nonce), new byte[] {0x01, 0x01, (byte) 0xFF}));
        return der(0x30, body);
    }

    private static byte[] der(int tag, byte[] content) {
        int length = content.length;
        byte[] header = length < 128 ? new byte[] {(byte) tag, (byte) length}
                : new byte[] {(byte) tag, (byte) 0x81, (byte) length};
        return concat(header, content);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
