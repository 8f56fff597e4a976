package unnamed;

/**
 * A decoder fed with input buffers and read for output buffers. Input buffers are taken with
 * {@link #dequeueInputBuffer} and handed back filled with {@link #releaseOutputBuffer}.
 */
public interface BufferSource {
    void onStarted();

    void setStartPositionUs(long startPositionUs);

    void setReadPositionUs(long readPositionUs);

    Object dequeueInputBuffer();

    void releaseOutputBuffer(Buffer filled);

    DecoderOutputBuffer dequeueOutputBuffer();

    void flush();

    /** Pauses or resumes the source; sources without such a state ignore it. */
    default void setActive(boolean active) {
    }
}
