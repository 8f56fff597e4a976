package unnamed;

/** System property switches of the certificate code. */
public abstract class SystemProps {
    /** The property's value, or null when unset or unreadable. */
    public static String get(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** True only for "true" (any case). */
    public static boolean isTrue(String name) {
        return "true".equalsIgnoreCase(get(name));
    }
}
