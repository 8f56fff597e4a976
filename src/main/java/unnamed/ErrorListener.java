package unnamed;

/** Told about errors raised on a processing thread. */
public interface ErrorListener {
    void onError(Throwable error);
}
