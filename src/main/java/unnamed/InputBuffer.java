package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer of input data with a timestamp and flags (4 end of stream, 1 key frame,
 * Integer.MIN_VALUE decode only). The buffer replacement mode says how {@link #reserve} grows
 * {@link #data}: 0 not at all, 1 heap, 2 direct.
 * <p>
 * It also carries the roles it is used for elsewhere: a model input frame ({@link #buffer} with
 * its channel range, size, source and model input), an analytics subscription
 * ({@link #eventNames} forwarded to {@link #sink}) and a log request ({@link #picker},
 * {@link #meta}).
 */
public final class InputBuffer {
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;
    public long presentationTimeUs;
    public int flags;
    public boolean cancelled;

    public Object buffer;
    public float minChannel;
    public float maxChannel;
    public float modelMinChannel;
    public float modelMaxChannel;
    public int width;
    public int height;
    public String sourceType;
    public Object modelInput;
    public Object extra;

    public Object eventNames;
    public Object sink;
    public Object picker;
    public Object meta;

    public InputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** A preprocessed model input frame. */
    public InputBuffer(ByteBuffer input, float minChannel, float maxChannel, float modelMinChannel,
            float modelMaxChannel, int width, int height, String sourceType, ModelInput modelInput, Object extra) {
        this.bufferReplacementMode = 0;
        this.buffer = input;
        this.data = input;
        this.minChannel = minChannel;
        this.maxChannel = maxChannel;
        this.modelMinChannel = modelMinChannel;
        this.modelMaxChannel = modelMaxChannel;
        this.width = width;
        this.height = height;
        this.sourceType = sourceType;
        this.modelInput = modelInput;
        this.extra = extra;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void addFlags(int flag) {
        flags |= flag;
    }

    /** Makes room for {@code length} more bytes, replacing {@link #data} if the mode allows. */
    public void reserve(int length) {
        if (data == null) {
            data = allocate(length);
            return;
        }
        int needed = data.position() + length;
        if (data.capacity() >= needed) {
            return;
        }
        ByteBuffer bigger = allocate(needed);
        bigger.order(data.order());
        data.flip();
        bigger.put(data);
        data = bigger;
    }

    private ByteBuffer allocate(int size) {
        switch (bufferReplacementMode) {
            case 1:
                return ByteBuffer.allocate(size);
            case 2:
                return ByteBuffer.allocateDirect(size);
            default:
                throw new IllegalStateException("Buffer too small (" + (data == null ? 0 : data.capacity())
                        + " < " + size + ")");
        }
    }

    /** Empties the buffer for reuse. */
    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }

    /** Marks the buffer as skipped: its data is discarded and it is not decoded. */
    public void dropBuffer() {
        addFlags(Integer.MIN_VALUE);
        if (data != null) {
            data.limit(0);
        }
    }

    /** Gives up on the buffer; its data is discarded. */
    public void cancel() {
        cancelled = true;
        clear();
    }
}
