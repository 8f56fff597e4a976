package unnamed;

/** Two values of a record. */
public final class ValuePair {
    public int first;
    public int second;
}
