package unnamed;

/** The constraint is not met; reason is the stop reason reported to the stopped work. */
public final class BlockedState extends CheckState {
    public final int reason;

    public BlockedState(int reason) {
        this.reason = reason;
    }
}
