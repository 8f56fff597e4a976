package unnamed;

/** Two int values of a record. */
public final class IntPairHolder {
    public int first;
    public int second;
}
