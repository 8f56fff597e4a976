package unnamed;

/**
 * Thrown by the attachment text extraction when a preview limit is passed. TextExtractor keeps
 * what was read so far and marks the result truncated.
 */
public final class ParseException extends RuntimeException {
    public ParseException() {
        super("Too many entries to preview");
    }
}
