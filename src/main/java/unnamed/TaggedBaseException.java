package unnamed;

/**
 * A parsing failure that records whether the container was malformed and which data type failed
 * (1 container, 4 media data, as in media3's ParserException).
 */
public class TaggedBaseException extends RuntimeException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public TaggedBaseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** A malformed container failure. */
    public static TaggedBaseException create(Throwable cause, String message) {
        return new TaggedBaseException(message, cause, true, 1);
    }
}
