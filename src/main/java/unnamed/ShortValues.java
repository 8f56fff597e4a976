package unnamed;

/** Five short values of a record, read by index. */
public final class ShortValues {
    public short first;
    public short second;
    public short third;
    public short fourth;
    public short fifth;
}
