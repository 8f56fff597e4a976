package unnamed;

/** Holds the object another one delegates to. */
public final class Holder {
    public Object delegate;

    public Holder(Object delegate) {
        this.delegate = delegate;
    }
}
