package unnamed;

/** Says which subtitle MIME types it handles and makes a parser for each of them. */
public interface SubtitleParserFactory {
    boolean supportsFormat(TrackFormat format);

    /** How parsed cues replace earlier ones (1 merge, 2 replace); 0 for an unsupported type. */
    int getSupportFlags(TrackFormat format);

    /** A parser for the format, or null when the type is not supported. */
    SubtitleCueParser createSubtitleDecoder(TrackFormat format);
}
