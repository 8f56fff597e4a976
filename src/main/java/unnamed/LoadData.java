package unnamed;

/** Media data load details for a progressive media load (data type 1). */
public final class LoadData extends LoadDetails {
    public LoadData(int trackType, Format2 format, long startMs, long endMs) {
        super(1, trackType, format, startMs, endMs);
    }
}
