package unnamed;

/**
 * A bounded count: an id (0 when unnamed), the current count and its bounds. Built either from a
 * count with its granularity, or from an id with a maximum and a minimum.
 */
public abstract class NumberBase extends Number {
    public final short id;
    public final short granularity;
    public final int value;
    public final int max;
    public final int min;

    /** A count that moves in steps of granularity, with no bounds beyond the int range. */
    protected NumberBase(int count, short granularity) {
        this.id = 0;
        this.granularity = granularity;
        this.value = count;
        this.max = Integer.MAX_VALUE;
        this.min = Integer.MIN_VALUE;
    }

    /** A count named by id, bounded by min and max and starting at min. */
    protected NumberBase(short id, int max, int min) {
        if (min > max) {
            throw new IllegalArgumentException("min " + min + " > max " + max);
        }
        this.id = id;
        this.granularity = 0;
        this.value = min;
        this.max = max;
        this.min = min;
    }

    @Override
    public int intValue() {
        return value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }
}
