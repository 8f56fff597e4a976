/*
 * PropertyProvider backed by Java system properties, with ordinal 0, reading each key directly
 * through System.getProperty.
 */
package unnamed;

public final class SystemPropertySource implements PropertyProvider {
    public static final LogSink LOGGER;

    @Override
    public final int getOrdinal() {
        return 0;
    }

    static {
        LogSettings settings = LogSink.SETTINGS;
        LOGGER = LogSinks.STATUS;
        new SystemPropertySource();
    }

    @Override
    public final boolean containsProperty(String str) {
        // Presence means a non-null value, so a key whose read is blocked by security restrictions
        // counts as absent.
        return getProperty(str) != null;
    }

    @Override
    public final String getProperty(String str) {
        try {
            return System.getProperty(str);
        } catch (SecurityException e) {
            // A SecurityException is logged with the key and reported as null rather than thrown.
            LOGGER.error("The Java system property {} is not available to Log4j due to security restrictions.", str, e);
            return null;
        }
    }

    @Override
    public final String getPrefixedKey(Iterable iterable) {
        // Keys get the log4j2. prefix in front of the joined parts.
        return "log4j2." + PropertyKeys.join(iterable);
    }
}
