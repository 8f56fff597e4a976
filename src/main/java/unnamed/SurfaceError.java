package unnamed;

/** Why a preview surface stopped working: an error code and its cause. */
public final class SurfaceError {
    public final int code;
    public final Throwable cause;

    public SurfaceError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "SurfaceError{code=" + code + ", cause=" + cause + "}";
    }
}
