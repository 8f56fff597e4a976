package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Shared pieces of the purchase analytics: the lock around its preferences file, hashed keys (so
 * raw statuses and product ids are not kept in preferences) and the bundle describing the open
 * purchase attempt.
 */
public final class AnalyticsUtils {
    public static final Object LOCK = new Object();

    private AnalyticsUtils() {
    }

    /** First 16 hex digits of the SHA-256 of a purchase status. */
    public static String hashKey(String status) {
        return sha256Prefix(status);
    }

    /** First 16 hex digits of the SHA-256 of a product id. */
    public static String keyFor(String productId) {
        return sha256Prefix(productId);
    }

    private static String sha256Prefix(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                hex.append(String.format("%02x", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored attempt context: attempt_age_ms (time since attempt_time, when set) and every
     * other attempt_ string value.
     */
    public static Bundle createBundle(SharedPreferences prefs) {
        Bundle bundle = new Bundle();
        long attemptTime = prefs.getLong("attempt_time", 0L);
        if (attemptTime > 0L) {
            bundle.putLong("attempt_age_ms", Math.max(0L, System.currentTimeMillis() - attemptTime));
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith("attempt_") && entry.getValue() instanceof String) {
                bundle.putString(entry.getKey(), (String) entry.getValue());
            }
        }
        return bundle;
    }

    /** The attempt context plus whether an attempt is still open. */
    public static Bundle attemptBundle(SharedPreferences prefs) {
        Bundle bundle = createBundle(prefs);
        bundle.putBoolean("attempt_open", prefs.getBoolean("attempt_open", false));
        return bundle;
    }
}
