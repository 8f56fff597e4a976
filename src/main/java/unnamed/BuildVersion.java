/*
 * Exposes the platform API level as a nullable Integer, read once when the class loads.
 */
package unnamed;

public abstract class BuildVersion {
    public static final Integer sdkInt;

    // Reads Build.VERSION.SDK_INT reflectively; stays null when unavailable or not positive.
    static {
        Integer fallback = null;
        Integer value;
        try {
            // Reflection lets the class load even where android.os.Build is absent. Any Throwable
            // from the lookup leaves value null.
            Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (field instanceof Integer) {
                value = (Integer) field;
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = null;
        }
        // A level of 0 or below counts as unknown and becomes null.
        sdkInt = value != null && value.intValue() > 0 ? value : fallback;
    }
}
