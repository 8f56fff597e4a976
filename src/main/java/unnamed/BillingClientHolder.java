package unnamed;

/**
 * The screen's view of the billing service: whether an answer is still awaited (the gate then
 * shows its checking state), whether Pro is owned, and whether the last query failed. Nothing is
 * owned until the service says so.
 */
public final class BillingClientHolder {
    public boolean inProgress;
    public boolean entitled;
    public boolean failed;
}
