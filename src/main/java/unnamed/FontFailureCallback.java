package unnamed;

/** Told the new state (an int code) of a sheet or panel. */
public interface FontFailureCallback {
    void b(int state);
}
