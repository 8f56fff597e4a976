package unnamed;

/**
 * One reported download options record; DownloadOptionsEncoder writes it field by field.
 */
public final class DownloadOptions {
    /** Whether a download waits for Wi-Fi. */
    public final boolean requireWifi;
    /** Whether a download waits for charging. */
    public final boolean requireCharging;

    /**
     * Conditions that allow a download at any time: neither Wi-Fi nor charging is required.
     */
    public DownloadOptions() {
        this(false, false);
    }

    public DownloadOptions(boolean requireWifi, boolean requireCharging) {
        this.requireWifi = requireWifi;
        this.requireCharging = requireCharging;
    }
}
