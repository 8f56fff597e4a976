package unnamed;

/**
 * Hears an encoder start, pause, produce data and fail. It is the encoder's callback too, so it
 * also takes the output format changes; samples that come as EncodedData are handed on as
 * EncodedBuffer.
 */
public interface EncoderListener extends EncoderCallback {
    void onEncodeStart();

    void onEncodePaused();

    void onEncodedData(EncodedBuffer data);

    void onEncodeError(Throwable error);

    /** Copies the sample's info into an EncodedBuffer over the same codec buffer. */
    @Override
    default void onEncodedData(EncodedData data) {
        onEncodedData(new EncodedBuffer(data.codec, data.bufferIndex, data.info));
    }
}
