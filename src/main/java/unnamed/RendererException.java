package unnamed;

/** A renderer failure carrying a playback error code. */
public class RendererException extends RuntimeException {
    public final int errorCode;

    public RendererException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** Wraps {@code cause}, keeping it as the cause and its message. */
    public static RendererException create(int errorCode, Throwable cause) {
        return new RendererException("Renderer error " + errorCode + ": " + cause, cause, errorCode);
    }
}
