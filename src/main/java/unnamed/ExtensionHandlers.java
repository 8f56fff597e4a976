package unnamed;

/** The lite and full runtime ExtensionHandler instances (the full one is the same here). */
public final class ExtensionHandlers {
    public static final ExtensionHandler LITE = new ExtensionHandler() {
    };
    public static final ExtensionHandler FULL = LITE;

    private ExtensionHandlers() {
    }
}
