package unnamed;

/**
 * Stands in for a sample stream in track registries. The defaults describe a stream that has
 * already ended: it is always ready, skips nothing and reads only end of stream.
 */
public interface SampleStream {
    /** Whether data can be read without blocking. */
    default boolean isReady() {
        return true;
    }

    /** Skips samples up to positionUs and returns how many were skipped. */
    default int skipTo(long positionUs) {
        return 0;
    }

    /**
     * Reads the next format into output or the next sample into buffer. Returns -5 for a format,
     * -4 for a buffer (flag 4 marks end of stream) and -3 when nothing was read.
     */
    default int readSampleData(FormatOutput output, InputBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }
}
