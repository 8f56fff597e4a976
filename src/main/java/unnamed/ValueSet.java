package unnamed;

/** Six values of a record, read by index. */
public final class ValueSet {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
}
