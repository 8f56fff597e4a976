package unnamed;

/** The fixed part of an override level (LFOLVLBase): start number and flags. */
public final class OverrideLevelHeader {
    /** fFormatting: a full level definition follows the header. */
    public static final BitFlag FFORMATTING_MASK = new BitFlag(0x20);

    public int iStartAt;
    public int flags;

    @Override
    public boolean equals(Object o) {
        return o instanceof OverrideLevelHeader && ((OverrideLevelHeader) o).iStartAt == iStartAt
                && ((OverrideLevelHeader) o).flags == flags;
    }

    @Override
    public int hashCode() {
        return 31 * iStartAt + flags;
    }
}
