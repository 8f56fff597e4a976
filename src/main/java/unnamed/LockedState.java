package unnamed;

/** A flag read and written under this object's monitor: whether a flow is still active. */
public final class LockedState {
    public boolean active;
}
