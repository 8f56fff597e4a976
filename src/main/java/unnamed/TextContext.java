package unnamed;

/** Where a piece of document text comes from: file offset and whether it is 8-bit (compressed). */
public final class TextContext {
    public final int fileOffset;
    public final boolean compressed;

    public TextContext(int fileOffset, boolean compressed) {
        this.fileOffset = fileOffset;
        this.compressed = compressed;
    }
}
