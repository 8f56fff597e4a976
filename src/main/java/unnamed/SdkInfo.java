package unnamed;

/**
 * One reported sdk info record; SdkInfoEncoder writes it field by field.
 */
public final class SdkInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public SdkInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The API level of the running platform.
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
