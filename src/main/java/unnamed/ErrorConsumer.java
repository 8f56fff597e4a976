package unnamed;

/** Receives errors reported by a running component. */
public interface ErrorConsumer {
    void accept(Throwable error);
}
