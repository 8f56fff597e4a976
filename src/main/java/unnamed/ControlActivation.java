package unnamed;

/**
 * Whether a camera control is active. Changes made while inactive are marked pendingUpdate and
 * applied on reactivation; completer is the outstanding request failed when it goes inactive.
 */
public final class ControlActivation {
    public final Object control;
    public final Object executor;
    public boolean active;
    public boolean pendingUpdate;
    public Object completer;

    public ControlActivation(ControlSession control, ControlExecutor executor) {
        this.control = control;
        this.executor = executor;
    }
}
