package unnamed;

/** A record with an options word (its low 8 bits are the option bits) and a packed two-byte value. */
public final class PackedRecord {
    public static final BitFlag OPTION_BITS = new BitFlag(0x00FF);

    public int options;
    public int packed;
}
