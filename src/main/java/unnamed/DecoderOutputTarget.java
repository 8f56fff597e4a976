package unnamed;

/** Shows decoded video frames handed over by a decoder. */
public interface DecoderOutputTarget {
    void setOutputBuffer(FrameBuffer outputBuffer);
}
