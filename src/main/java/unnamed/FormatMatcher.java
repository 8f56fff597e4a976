package unnamed;

/**
 * Creates subtitle parsers for the formats it supports. An implementation that does not override
 * these supports no format, like media3's SubtitleParser.Factory.UNSUPPORTED.
 */
public interface FormatMatcher {
    default boolean supportsFormat(Format2 format) {
        return false;
    }

    /** How parsed cues replace earlier ones: 1 merge, 2 replace. */
    default int formatMode(Format2 format) {
        return 1;
    }

    default SubtitleParser createParser(Format2 format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }
}
