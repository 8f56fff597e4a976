package unnamed;

/** Six values of a record, read by index for dumps. */
public final class FieldSource {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
}
