package unnamed;

/** A data source failure with a playback error code in {@link #reason} (2008: file not found). */
public class SourceException extends RuntimeException {
    public final int reason;

    public SourceException(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
