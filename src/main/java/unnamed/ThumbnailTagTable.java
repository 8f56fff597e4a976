package unnamed;

/**
 * Escher text-box record id; the drawing serializer records where such records end.
 */
public final class ThumbnailTagTable {
    public static final short TAG = (short) 0xF00D;

    private ThumbnailTagTable() {
    }
}
