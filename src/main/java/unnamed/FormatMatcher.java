package unnamed;

/** Creates subtitle parsers for the formats it supports. */
public interface FormatMatcher {
    boolean supportsFormat(Format2 format);

    /** How parsed cues replace earlier ones: 1 merge, 2 replace. */
    int formatMode(Format2 format);

    SubtitleParser createParser(Format2 format);
}
