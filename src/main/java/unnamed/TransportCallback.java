package unnamed;

/** Hears whether an event was scheduled (null) or why not. */
public interface TransportCallback {
    void onResult(Exception error);
}
