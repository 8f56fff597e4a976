package unnamed;

/** Reads the 16-bit marker (record id) that starts each record. */
public interface MarkerReader {
    /** Reads the next marker and positions the stream after it. */
    int readMarker();

    /** Reads the next marker to look at it. */
    int peekMarker();
}
