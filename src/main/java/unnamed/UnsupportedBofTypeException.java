package unnamed;

/** A sheet substream whose BOF type is not a worksheet, chart or macro sheet. */
public final class UnsupportedBofTypeException extends RuntimeException {
    public final int type;

    public UnsupportedBofTypeException(int type) {
        super("Unsupported BOF found of type " + type);
        this.type = type;
    }
}
