/*
 * Failure value wrapping an optional cause, with equality, hashing and text all derived from that
 * cause alone.
 */
package unnamed;

public final class ClosedWithCause extends ChannelFailure {
   
    public final Throwable cause;

    public ClosedWithCause(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ClosedWithCause && ColorMath.equalsNullSafe(this.cause, ((ClosedWithCause)other).cause);
    }

    @Override
    public final int hashCode() {
        Throwable cause = this.cause;
        int hash;
        if(cause != null) {
            hash = cause.hashCode();
        } else {
            // A null cause hashes to 0, so all instances without a cause share one hash code.
            hash = 0;
        }

        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        Throwable cause = this.cause;
        // A null cause renders as "Closed(null)", since StringBuilder appends a null object as
        // that text.
        return builder.append("Closed(").append(cause).append(")").toString();
    }
}
