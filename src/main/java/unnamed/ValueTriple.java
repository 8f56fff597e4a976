package unnamed;

/** Three values of a record. */
public final class ValueTriple {
    public int first;
    public int second;
    public int third;
}
