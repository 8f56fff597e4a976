package unnamed;

import java.nio.ByteBuffer;

/** Input to a buffer decoder: the bytes to decode and their time. */
public class DecoderInput {
    public ByteBuffer data;
    public long timeUs;
}
