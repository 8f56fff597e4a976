/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/**
 * Builder of a BillingEvent. build() hands out instance as it is; the next copyOnWrite gives the
 * builder a copy, so a built event never changes afterwards.
 */
public final class BillingEventBuilder {
    public BillingEvent instance = new BillingEvent();
    private boolean shared;

    public void copyOnWrite() {
        if (shared) {
            instance = new BillingEvent(instance);
            shared = false;
        }
    }

    public BillingEvent build() {
        shared = true;
        return instance;
    }
}
