package unnamed;

/** An audio stream could not be started or read. */
public final class qg extends Exception {
    public qg(String message, Throwable cause) {
        super(message, cause);
    }
}
