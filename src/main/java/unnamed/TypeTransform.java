package unnamed;

/** Casts a context element to a dispatcher (kind 0), or gives null when it is not one. */
public final class TypeTransform {
    public final int kind;

    public TypeTransform(int kind) {
        this.kind = kind;
    }

    public Object transform(Object element) {
        return element instanceof ContinuationDispatcher ? element : null;
    }
}
