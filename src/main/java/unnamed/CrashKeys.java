package unnamed;

import java.util.LinkedHashMap;

/**
 * Custom keys attached to crash reports: at most 64 keys, values cut to 1024 characters. A blank
 * key is rejected with IllegalArgumentException.
 */
public final class CrashKeys {
    private static final int MAX_KEYS = 64;
    private static final int MAX_LENGTH = 1024;
    private final LinkedHashMap<String, String> keys = new LinkedHashMap<>();

    public final synchronized void setKey(String key, String value) {
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("Custom attribute key must not be null or empty.");
        }
        String k = trim(key.trim());
        if (!keys.containsKey(k) && keys.size() >= MAX_KEYS) {
            return;
        }
        keys.put(k, value == null ? "" : trim(value.trim()));
    }

    private static String trim(String s) {
        return s.length() > MAX_LENGTH ? s.substring(0, MAX_LENGTH) : s;
    }
}
