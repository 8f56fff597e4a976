package unnamed;

/** Reads a media container from an ExtractorInput and writes tracks and a seek map to an output. */
public interface Extractor {
    /** Returns whether the input looks like this extractor's format. */
    boolean sniff(ExtractorInput input);

    void init(ExtractorOutput output);

    /** Reads some input: 0 to continue, 1 when {@code seekPosition} was set, -1 at the end. */
    int read(ExtractorInput input, PositionHolder seekPosition);

    /** Prepares to read from {@code position}, the byte offset of time {@code timeUs}. */
    void seek(long position, long timeUs);

    void release();
}
