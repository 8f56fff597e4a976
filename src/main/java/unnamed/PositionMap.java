package unnamed;

/** A seek map that can tell whether it has an exact seek table. */
public interface PositionMap extends SeekInfo {
    boolean hasSeekTable();
}
