package unnamed;

/** Describes loaded media: data and track type, format and the media time span in ms. */
public class LoadDetails {
    public final int dataType;
    public final int trackType;
    public final Format2 format;
    public final long startMs;
    public final long endMs;

    public LoadDetails(int dataType, int trackType, Format2 format, long startMs, long endMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.format = format;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
