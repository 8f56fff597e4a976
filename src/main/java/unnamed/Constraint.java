package unnamed;

/** One device constraint of work: whether it applies to a work item and blocks in a state. */
public abstract class Constraint {
    public final StateTracker tracker;

    protected Constraint(StateTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean appliesTo(WorkItem work);

    /** True when the tracked state does not satisfy the constraint. */
    public abstract boolean isConstrained(Object state);
}
