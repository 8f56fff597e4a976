package unnamed;

/** A Word 97 border (BRC80, 4 bytes): line width, type, color index and spacing. */
public final class BorderSpec {
    public final int lineWidth;
    public final int type;
    public final int color;
    public final int space;

    public BorderSpec(int offset, byte[] data) {
        boolean inside = offset >= 0 && offset + 4 <= data.length;
        this.lineWidth = inside ? data[offset] & 0xFF : 0;
        this.type = inside ? data[offset + 1] & 0xFF : 0;
        this.color = inside ? data[offset + 2] & 0xFF : 0;
        this.space = inside ? data[offset + 3] & 0x1F : 0;
    }
}
