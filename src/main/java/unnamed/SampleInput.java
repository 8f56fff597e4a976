package unnamed;

/** Takes sample buffers of the media items of an export, one item after another. */
public interface SampleInput {
    /** Starts the next media item, of {@code durationUs}, in {@code format}. */
    void startItem(RendererConfig item, long durationUs, Format2 format, boolean hasEndTimestamp);

    /** The buffer to fill next, or null if none is free yet. */
    InputBuffer getInputBuffer();

    /** Queues the filled buffer; returns whether it was accepted. */
    boolean queueCurrentBuffer();

    default InputBuffer nextInputBuffer() {
        return getInputBuffer();
    }

    default boolean isBufferComplete() {
        return queueCurrentBuffer();
    }
}
