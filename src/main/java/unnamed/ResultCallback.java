package unnamed;

/** A callback handed a single result value. */
public interface ResultCallback {
    void accept(Object result);
}
