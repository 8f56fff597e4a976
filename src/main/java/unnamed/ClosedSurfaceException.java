package unnamed;

/** A session could not use a surface because it was closed (surface). */
public final class ClosedSurfaceException extends Exception {
    public final SessionSurface surface;

    public ClosedSurfaceException(String message, SessionSurface surface) {
        super(message);
        this.surface = surface;
    }
}
