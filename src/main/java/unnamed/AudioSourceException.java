package unnamed;

/** The audio source failed (could not start or stopped delivering data). */
public final class AudioSourceException extends Exception {
    public AudioSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
