package unnamed;

/** A record of two values, a 16-bit code, a detail and extra data; derived combines the two values. */
public final class ValueRecord {
    public int primary;
    public int secondary;
    public int code;
    public Object detail;
    public Object extra;

    /** primary in the high and secondary in the low 16 bits. */
    public int derived() {
        return (primary << 16) | (secondary & 0xFFFF);
    }
}
