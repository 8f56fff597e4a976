package unnamed;

/** A BitFlag that can also place a value into an empty field. */
public final class FlagMask extends BitFlag {
    public FlagMask(int mask) {
        super(mask);
    }

    /** The value shifted into this field of an otherwise empty int. */
    public int encode(int value) {
        return setValue(0, value);
    }
}
