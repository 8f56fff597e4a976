package unnamed;

/** Keeps a marker file whose presence records that something happened (e.g. a crash). */
public interface MarkerFile {
    /** Creates the marker; an existing one is left as it is. */
    void createMarker();
}
