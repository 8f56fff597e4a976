package unnamed;

import java.nio.ByteBuffer;

/** Where exported samples go, such as a muxer track. */
public interface ExportContext {
    /** Writes one sample; returns false if the destination cannot take it yet. */
    boolean writeSample(Format2 format, ByteBuffer data, long presentationTimeUs, int flags);

    /** Called once after the last sample of a track. */
    void endTrack(Format2 format);
}
