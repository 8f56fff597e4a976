package unnamed;

/** Told the outcome of installing the app's baseline profile. */
public interface CancelCallback {
    /** The installed profile file was compressed (a diagnostic, not an error). */
    void onCompressed();

    /** result is one of the install result codes; extra is the error, if any. */
    void onInstallResult(int result, Object extra);
}
