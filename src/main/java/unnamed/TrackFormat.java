package unnamed;

import java.util.List;

/** The output format of a track, built from a format builder. */
public final class TrackFormat {
    public final Format2 format;
    public final int width;
    public final int height;
    public final String sampleMimeType;
    /** Codec-specific setup data (headers, page ids, palettes), never null. */
    public final List<byte[]> initializationData;

    public TrackFormat(FormatBuilder builder) {
        this.format = new Format2(builder);
        this.width = format.width;
        this.height = format.height;
        this.sampleMimeType = format.sampleMimeType;
        this.initializationData = format.initializationData;
    }
}
