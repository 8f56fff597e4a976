package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A job that is finishing: its handler list, the first failure, and whether it is cancelling. */
public final class FinishingState {
    public final NodeList list = new NodeList();
    public Throwable rootCause;
    public boolean cancelling;

    /** Records a failure; the first one becomes the root cause. */
    public final synchronized void addFailure(Throwable cause) {
        if (rootCause == null) {
            rootCause = cause;
        } else if (cause != rootCause) {
            rootCause.addSuppressed(cause);
        }
        cancelling = true;
    }

    /** Handlers and children of a job; closing it for a permission refuses further adds of that kind. */
    public static final class NodeList {
        public final List<CompletionNode> nodes = new ArrayList<>();
        private int closedPermissions;

        /** Adds the node unless the list is closed for the permission; a close marker closes it. */
        public synchronized boolean add(CompletionNode node, int permission) {
            if ((closedPermissions & permission) != 0) {
                return false;
            }
            if (node instanceof ListCloseMarker) {
                closedPermissions |= ((ListCloseMarker) node).permissions;
                return true;
            }
            nodes.add(node);
            return true;
        }

        public synchronized boolean isClosedFor(int permission) {
            return (closedPermissions & permission) != 0;
        }

        public synchronized List<CompletionNode> snapshot() {
            return new ArrayList<>(nodes);
        }
    }
}
