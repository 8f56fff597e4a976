/*
 * A message-only Throwable whose fillInStackTrace returns itself, so no stack trace is captured.
 */
package unnamed;

public final class StacklessThrowable
        extends Throwable {

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public StacklessThrowable(String str) {
        super(str);
    }
}
