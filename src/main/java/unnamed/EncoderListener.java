package unnamed;

/** Hears an encoder start, pause, produce data and fail. */
public interface EncoderListener {
    void onEncodeStart();

    void onEncodePaused();

    void onEncodedData(EncodedBuffer data);

    void onEncodeError(Throwable error);
}
