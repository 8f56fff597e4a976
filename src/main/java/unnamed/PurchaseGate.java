package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Lets one purchase run at a time. While a flow is running the gate is waiting and the next
 * request is held in pendingHolder; the flag supplier says whether the purchase is already done,
 * so the held request need not be launched. Callers synchronise on the gate.
 */
public final class PurchaseGate {
    public final BooleanSupplier flagSupplier;
    public Object pendingHolder;
    public boolean waiting;

    public PurchaseGate(BooleanSupplier flagSupplier) {
        this.flagSupplier = flagSupplier;
    }

    /** Ends the current flow: nothing waits and the held request is dropped. */
    public void complete() {
        waiting = false;
        pendingHolder = null;
    }
}
