package unnamed;

/** The codec lookup used by default. */
public final class CodecInfoSource {
    public static final CodecLookup lookup = new CodecLookup();

    private CodecInfoSource() {}
}
