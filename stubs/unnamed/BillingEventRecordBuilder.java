/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Builder of a BillingEventRecord, copy-on-write after build() as BillingEventBuilder is. */
public final class BillingEventRecordBuilder {
    public BillingEventRecord instance = new BillingEventRecord();
    private boolean shared;

    public void copyOnWrite() {
        if (shared) {
            instance = new BillingEventRecord(instance);
            shared = false;
        }
    }

    public BillingEventRecord build() {
        shared = true;
        return instance;
    }
}
