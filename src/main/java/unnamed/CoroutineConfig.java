package unnamed;

/**
 * Coroutine debug mode read once from the "kotlinx.coroutines.debug" system property: 0 off,
 * 1 on, 2 auto (on only when assertions are enabled). A missing or unknown value means auto.
 */
public final class CoroutineConfig {
    public static final int value = readMode();

    private CoroutineConfig() {
    }

    private static int readMode() {
        String property;
        try {
            property = System.getProperty("kotlinx.coroutines.debug");
        } catch (SecurityException e) {
            property = null;
        }
        if (property == null || property.equals("auto")) {
            return 2;
        }
        if (property.isEmpty() || property.equals("on")) {
            return 1;
        }
        if (property.equals("off")) {
            return 0;
        }
        return 2;
    }
}
