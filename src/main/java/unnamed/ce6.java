package unnamed;

/** Told the new state (an int code) of a sheet or panel. */
public interface ce6 {
    void b(int state);
}
