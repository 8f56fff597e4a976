package unnamed;

/** A mutable holder for one value, shared between the code that fills it and the code that reads it. */
public final class ValueBox {
    public volatile Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
