package unnamed;

/** Eight decoration values of a record, read by index for dumps. */
public final class DecorationSource {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    public int eighth;
}
