package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of audio processors that work on PCM buffers. {@link #setup} configures the processor for
 * an input format; the format takes effect at the next {@link #flush}. Output is written to a
 * buffer obtained from {@link #replaceOutputBuffer} and read back with {@link #getOutput}.
 */
public abstract class AudioProcessorBase {
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    public AudioFormat inputFormat = AudioFormat.NOT_SET;
    public AudioFormat outputFormat = AudioFormat.NOT_SET;
    private AudioFormat pendingInputFormat = AudioFormat.NOT_SET;
    private AudioFormat pendingOutputFormat = AudioFormat.NOT_SET;
    private ByteBuffer buffer = EMPTY_BUFFER;
    private ByteBuffer outputBuffer = EMPTY_BUFFER;
    private boolean inputEnded;

    /** Returns the output format for {@code inputFormat}, or NOT_SET if the processor is not needed. */
    public abstract AudioFormat configure(AudioFormat inputFormat) throws UnhandledAudioFormatException;

    /** Configures for {@code format}; takes effect at the next flush. */
    public final AudioFormat setup(AudioFormat format) throws UnhandledAudioFormatException {
        pendingInputFormat = format;
        pendingOutputFormat = configure(format);
        return isActive() ? pendingOutputFormat : AudioFormat.NOT_SET;
    }

    public boolean isActive() {
        return pendingOutputFormat != AudioFormat.NOT_SET;
    }

    public abstract void queueInput(ByteBuffer input);

    public ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    public boolean isEnded() {
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    /** Applies the pending format and clears state, keeping buffers for reuse. */
    public final void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        inputFormat = pendingInputFormat;
        outputFormat = pendingOutputFormat;
        onStart();
    }

    /** Flushes and frees everything. */
    public final void reset() {
        flush();
        buffer = EMPTY_BUFFER;
        pendingInputFormat = AudioFormat.NOT_SET;
        pendingOutputFormat = AudioFormat.NOT_SET;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        onReset();
    }

    /** Output time for an input timestamp; processors that change duration override it. */
    public long getAdjustedTimestampUs(long timestampUs) {
        return timestampUs;
    }

    /** A cleared output buffer of at least {@code size} bytes, which becomes the next output. */
    protected final ByteBuffer replaceOutputBuffer(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }

    protected void onStart() {
    }

    protected void onQueueEndOfStream() {
    }

    protected void onReset() {
    }
}
