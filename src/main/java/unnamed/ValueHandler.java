package unnamed;

/** Receives the value that fills a pending slot. */
public interface ValueHandler {
    void handle(Object value);
}
