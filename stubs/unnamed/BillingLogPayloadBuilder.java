/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Builder of a BillingLogPayload, copy-on-write after build() as BillingEventBuilder is. */
public final class BillingLogPayloadBuilder {
    public BillingLogPayload instance = new BillingLogPayload();
    private boolean shared;

    /** Builds the event and stores it in the payload. */
    public void setEvent(BillingEventBuilder eventBuilder) {
        copyOnWrite();
        instance.event = eventBuilder.build();
    }

    public void copyOnWrite() {
        if (shared) {
            instance = new BillingLogPayload(instance);
            shared = false;
        }
    }

    public BillingLogPayload build() {
        shared = true;
        return instance;
    }
}
