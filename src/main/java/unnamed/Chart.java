package unnamed;

/**
 * The values of a chart record: four int fields and an options word whose low bit (optionsField)
 * is a flag of its own. Read by index through FieldSupplier.
 */
public final class Chart {
    public static final BitFlag optionsField = new BitFlag(0x0001);

    public int first;
    public int second;
    public int third;
    public int fourth;
    public int options;
}
