/*
 * Value object wrapping a list of log requests; its equality, hash and text come from that list
 * alone.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequest {
    public final ArrayList<LogRequestInternal> logRequests;

    public BatchedLogRequest(ArrayList<LogRequestInternal> logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof LogRequest) && this.logRequests.equals(((BatchedLogRequest) obj).logRequests));
    }

    @Override
    public final int hashCode() {
        // The hash is the list's hash xored with 1000003. A null list makes this throw
        // NullPointerException.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
