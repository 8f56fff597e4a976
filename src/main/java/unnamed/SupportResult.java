package unnamed;

/** Whether a session configuration is supported: status 0 supported, otherwise why not. */
public final class SupportResult {
    public final int status;

    public SupportResult(int status) {
        this.status = status;
    }
}
