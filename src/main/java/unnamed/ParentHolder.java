package unnamed;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A job with children. It completes only after every child completed: each child still running
 * gets a DeferredFailureHandler that moves on to the next child and finally finalizes the state.
 * A failing child cancels its parent; a cancelled parent cancels its children.
 */
public class ParentHolder {
    public final List<CancellableHandle> children = new CopyOnWriteArrayList<>();
    public final FinishingState finishing = new FinishingState();
    public volatile Object state;
    public volatile boolean completed;

    /** Attaches a child job; its handle links the child back to this parent. */
    public final CancellableHandle attachChild(ParentHolder child) {
        CancellableHandle handle = new CancellableHandle(child);
        handle.setOwner(this);
        if (finishing.list.isClosedFor(2)) {
            child.parentCancelled(this);
        } else {
            children.add(handle);
        }
        return handle;
    }

    /** The child attached after the given one, or null. */
    public static CancellableHandle nextChild(CancellableHandle child) {
        ParentHolder parent = child.getOwner();
        if (parent == null) {
            return null;
        }
        int index = parent.children.indexOf(child);
        return index >= 0 && index + 1 < parent.children.size() ? parent.children.get(index + 1) : null;
    }

    /** Waits on the first unfinished child from this one; false when all of them are complete. */
    public final boolean tryWaitForChild(FinishingState finishing, CancellableHandle child, Object proposedUpdate) {
        for (CancellableHandle current = child; current != null; current = nextChild(current)) {
            ParentHolder job = current.delegate;
            synchronized (job) {
                if (!job.completed) {
                    job.finishing.list.add(new DeferredFailureHandler(this, finishing, current, proposedUpdate), 1);
                    return true;
                }
            }
        }
        return false;
    }

    /** The final state: the root failure when there is one, otherwise the proposed value. */
    public final Object finalizeState(FinishingState finishing, Object proposedUpdate) {
        Object result = finishing.rootCause != null ? finishing.rootCause : proposedUpdate;
        synchronized (this) {
            state = result;
            completed = true;
        }
        return result;
    }

    /** Runs the completion handlers once the state is final. */
    public void afterCompletion(Object state) {
        Throwable cause = state instanceof Throwable ? (Throwable) state : null;
        for (CompletionNode node : finishing.list.snapshot()) {
            node.handle(cause);
        }
    }

    /** A child failed: this job is cancelled with the same cause. Returns true (handled). */
    public final boolean childFailed(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        cancel(cause);
        return true;
    }

    /** The parent was cancelled: this job is cancelled with the parent's cause. */
    public final void parentCancelled(ParentHolder parent) {
        Throwable cause = parent.finishing.rootCause;
        cancel(cause != null ? cause : new CancellationException("Parent job is cancelled"));
    }

    /** Starts cancelling: records the cause, tells the handlers that run on cancelling, cancels children. */
    public final void cancel(Throwable cause) {
        synchronized (this) {
            if (completed || finishing.cancelling) {
                return;
            }
            finishing.addFailure(cause);
        }
        for (CompletionNode node : finishing.list.snapshot()) {
            if (node.runsOnCancelling()) {
                node.handle(cause);
            }
        }
        for (CancellableHandle child : children) {
            child.delegate.parentCancelled(this);
        }
    }
}
