package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Runs the remote calls of a Play service connection on its executor and tracks the tasks still
 * waiting for a reply; dispatcher marks a task answered.
 */
public final class TaskRunner {
    public final Executor executor;
    public final Set<Object> pending = Collections.synchronizedSet(new HashSet<>());
    public final Consumer<Object> dispatcher = pending::remove;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }

    /** Registers a task that waits for a reply from the remote service. */
    public void track(Object task) {
        pending.add(task);
    }
}
