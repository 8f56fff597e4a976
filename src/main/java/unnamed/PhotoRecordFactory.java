package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Builds the record of a saved photo, hashing the file so later changes can be detected. */
public final class PhotoRecordFactory {
    private PhotoRecordFactory() {
    }

    public static PhotoRecord create(Context context, File file, String relativePath, long takenAtMillis,
                                     CapturedLocation location) throws IOException {
        return new PhotoRecord(file, relativePath, takenAtMillis, file.length(), sha256(file), location);
    }

    private static String sha256(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
