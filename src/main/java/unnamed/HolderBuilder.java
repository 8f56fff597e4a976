package unnamed;

/** Collects the value a holder is built from. */
public final class HolderBuilder {
    public Object value;
}
