package unnamed;

/** State passed along while decoding: the last decoded value and extension lookup. */
public final class DecodeContext {
    public final ExtensionAccess extensions;
    public int intValue;
    public long longValue;
    public Object objectValue;

    public DecodeContext(ExtensionAccess extensions) {
        this.extensions = extensions;
    }
}
