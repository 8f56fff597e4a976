package unnamed;

/** One bit field inside an int: a mask plus the shift to its lowest set bit. */
public class BitFlag {
    public final int mask;
    public final int shift;

    public BitFlag(int mask) {
        this.mask = mask;
        this.shift = mask == 0 ? 0 : Integer.numberOfTrailingZeros(mask);
    }

    /** The field's value, shifted down. */
    public int getValue(int holder) {
        return (holder & mask) >>> shift;
    }

    /** Same as getValue, under the name some record dumps call. */
    public int extract(int holder) {
        return getValue(holder);
    }

    public boolean isSet(int holder) {
        return (holder & mask) != 0;
    }

    /** holder with the field replaced by value. */
    public int setValue(int holder, int value) {
        return (holder & ~mask) | ((value << shift) & mask);
    }
}
