package unnamed;

/** Turns a value into a future of its transformed result. */
public interface AsyncTransform {
    PendingFuture toFuture(Object value);
}
