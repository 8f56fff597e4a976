package unnamed;

/** A camera state error: its code and cause. */
public final class ul {
    public final int code;
    public final Throwable cause;

    public ul(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
