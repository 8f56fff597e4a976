package unnamed;

/** A watcher of one constraint: the check to apply and where its states go. */
public final class CheckSubscription {
    public final ConstraintCheck check;
    public final StateChannel channel;

    public CheckSubscription(ConstraintCheck check, StateChannel channel) {
        this.check = check;
        this.channel = channel;
    }
}
