package unnamed;

/** A node owned by a job: knows the job (the parent of whatever it hands on to). */
public abstract class AbstractHandle {
    private ParentHolder owner;

    public final ParentHolder getOwner() {
        return owner;
    }

    public final void setOwner(ParentHolder owner) {
        this.owner = owner;
    }

    public ParentHolder getParent() {
        return owner;
    }

    /** Whether the node is told as soon as its job starts cancelling, not only once it completes. */
    public boolean isHandled() {
        return false;
    }

    /** Told the cause once the job cancels (or completes, when isHandled is false). */
    public abstract void cancelWith(Throwable cause);
}
