package unnamed;

public abstract class TaskRunner2 {

    /**
     * Creates a result bound to a new callback and lets the task attach to that callback.
     * A failure while attaching is stored in the result.
     */
    public static TaskResult execute(final Task task) {
        ResultCallback2 callback = new ResultCallback2();
        callback.backupResult = new SettableResult();
        TaskResult result = new TaskResult(callback);
        callback.result = result;
        // The task's class is the default tag. A non-null tag returned by begin replaces it.
        callback.tag = task.getClass();

        try {
            Object tag = task.attachCompleter(callback);
            if (tag != null) {
                callback.tag = tag;
            }
            return result;
        } catch (Exception e) {
            // An exception from begin is stored in the result rather than thrown, so the caller
            // always gets the result.
            result.fail(e);
            return result;
        }
    }

}
