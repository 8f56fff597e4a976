package unnamed;

import java.nio.ByteBuffer;

/** A stream of audio samples read into buffers. */
public interface AudioSampleStream {
    AudioReadResult read(ByteBuffer buffer);
}
