package unnamed;

/** The default extension lookup. */
public final class ExtensionAccessors {
    public static final ExtensionAccess DEFAULT = new ExtensionAccess() {
    };

    private ExtensionAccessors() {
    }
}
