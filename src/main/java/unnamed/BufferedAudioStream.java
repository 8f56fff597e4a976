package unnamed;

/**
 * An audio stream that sends its data into an encoder's buffer provider. States: 1 configured,
 * 2 started, 3 released. audioLevel is the last measured level (0..1).
 */
public final class BufferedAudioStream {
    public final AudioStreamStream audioStream;
    public final StreamState state;
    public final StreamState callbackState;
    public BufferOwner bufferProvider;
    public int streamState = 1;
    public double audioLevel;

    public BufferedAudioStream(AudioStreamStream audioStream, StreamState state) {
        this.audioStream = audioStream;
        this.state = state;
        this.callbackState = state;
    }

    public final void setBufferProvider(BufferOwner provider) {
        bufferProvider = provider;
    }

    public final void setState(int newState) {
        streamState = newState;
    }

    /** Stops sending data: the stream is marked stopped and detached from its provider. */
    public final void stopSending() {
        callbackState.stopped.set(true);
        bufferProvider = null;
    }
}
