package unnamed;

/**
 * Escher client-data record id; the drawing serializer records where such records end.
 */
public final class ImageTagTable {
    public static final short TAG = (short) 0xF011;

    private ImageTagTable() {
    }
}
