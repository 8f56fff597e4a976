package unnamed;

/**
 * A resource being filled: setFutureResult attaches the source that will complete it (returning
 * a label for the chain), and the size methods report its length, buffer size and the bytes
 * available now.
 */
public interface ResourceCallback {
    Object setFutureResult(FutureSource futureSource);

    int getLength();

    int getBufferSize();

    int available();
}
