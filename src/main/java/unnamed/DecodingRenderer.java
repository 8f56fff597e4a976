package unnamed;

/**
 * Base of the asset loader renderers. A renderer moves decoded buffers into {@link #inputQueue}
 * ({@link #processBuffers}) or renders codec output ({@link #processOutputBuffer}); the hooks
 * below let each track type adjust formats and timestamps. State 0 disabled, 1 enabled,
 * 2 started.
 */
public abstract class DecodingRenderer extends ConfigHolder {
    public final int trackType;
    public final BufferPool bufferPool;
    public final DrmSessionManager drmSessionManager;
    public final RendererCallback resettable;
    public SampleInput inputQueue;
    public OutputBuffer decoder;
    public MediaCodecAdapter outputBuffer;
    public Format2 inputFormat;
    public int state;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    public long streamOffsetUs;
    public long startPositionUs;
    public long lastQueuedTimeUs = Long.MIN_VALUE;
    public long minLatenessUs = -9223372036854775807L;

    public DecodingRenderer(int trackType, BufferPool bufferPool, DrmSessionManager drmSessionManager) {
        this.trackType = trackType;
        this.bufferPool = bufferPool;
        this.drmSessionManager = drmSessionManager;
        this.resettable = drmSessionManager;
        this.type = trackType;
    }

    public DecodingRenderer(int trackType, BufferPool bufferPool, RendererCallback callback) {
        this.trackType = trackType;
        this.bufferPool = bufferPool;
        this.drmSessionManager = callback instanceof DrmSessionManager ? (DrmSessionManager) callback : null;
        this.resettable = callback;
        this.type = trackType;
    }

    /** Starts rendering a stream in {@code format} whose times are offset by {@code offsetUs}. */
    public void enable(Format2 format, SampleInput queue, long startPositionUs, long offsetUs) {
        this.inputFormat = applyHdrColorInfo(normalizeColorInfo(format));
        this.inputQueue = queue;
        this.startPositionUs = startPositionUs;
        this.streamOffsetUs = offsetUs;
        this.state = 1;
        this.name = getName();
        if (supportsFormat(inputFormat)) {
            return;
        }
        initDecoder(inputFormat);
        configureCodec(inputFormat);
    }

    /** Does as much work as possible now; returns when blocked. */
    public void render(long positionUs) {
        state = 2;
        if (outputBuffer != null) {
            while (!outputStreamEnded && processOutputBuffer()) {
            }
        } else {
            while (!inputStreamEnded && processBuffers()) {
            }
        }
    }

    public boolean isEnded() {
        return inputStreamEnded || outputStreamEnded;
    }

    public boolean processBuffers() {
        return false;
    }

    public void initDecoder(Format2 format) {
    }

    /** Whether to drop {@code buffer} instead of passing it on. */
    public boolean shouldDropBuffer(InputBuffer buffer) {
        return false;
    }

    /** Whether the format passes through without decoding. */
    public boolean supportsFormat(Format2 format) {
        return false;
    }

    public String getName() {
        return getTrackName();
    }

    public String getTrackName() {
        return "DecodingRenderer(" + trackType + ")";
    }

    /** How long to wait before the next render call. */
    public long getDurationUs(long playbackPositionUs, long elapsedRealtimeUs) {
        return 10000L;
    }

    public Format2 normalizeColorInfo(Format2 format) {
        return format;
    }

    public void configureCodec(Format2 format) {
    }

    public Format2 applyHdrColorInfo(Format2 format) {
        return format;
    }

    public void onOutputFormatChanged(Format2 format) {
    }

    /** Shifts an input buffer's time; returns true if the buffer is to be skipped. */
    public boolean adjustBufferTimestamp(InputBuffer inputBuffer) {
        return false;
    }

    public void onInputBufferQueued(InputBuffer inputBuffer) {
        lastQueuedTimeUs = Math.max(lastQueuedTimeUs, inputBuffer.timeUs);
    }

    public boolean processOutputBuffer() {
        return false;
    }
}
