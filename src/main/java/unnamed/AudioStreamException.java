package unnamed;

/** An audio stream could not be started or read. */
public final class AudioStreamException extends Exception {
    public AudioStreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
