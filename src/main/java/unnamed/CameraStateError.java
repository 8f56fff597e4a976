package unnamed;

/** A camera state error: its code and cause. */
public final class CameraStateError {
    public final int code;
    public final Throwable cause;

    public CameraStateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
