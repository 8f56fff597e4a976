package unnamed;

/**
 * Adjusts and follows playback time: {@link #adjust} maps a timestamp, {@link #onUpdate} takes
 * the latest position, {@link #getSize} tells the length of an input if known.
 */
public interface Timer {
    long adjust(long value);

    void onUpdate(long value);

    /** Length of {@code input}, or -1 if unknown. */
    default long getSize(ExtractorInput input) {
        return input.getLength();
    }
}
