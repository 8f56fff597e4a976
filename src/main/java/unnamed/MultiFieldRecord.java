package unnamed;

/** A record of seven numeric fields, read by index for dumps. */
public final class MultiFieldRecord {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
}
