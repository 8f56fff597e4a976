package unnamed;

/** A handler in a job's completion list: told the cause (null on success) when the job ends. */
public abstract class CompletionNode {
    /** True when the handler also runs as soon as the job starts cancelling. */
    public abstract boolean runsOnCancelling();

    public abstract void handle(Throwable cause);
}
