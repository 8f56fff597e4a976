package unnamed;

/** Two short values of a record. */
public final class ShortPairHolder {
    public short first;
    public short second;
}
