/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Log message of a billing event that only names its type and broadcast action. */
public final class BillingEventRecord {
    public int eventType;
    public BillingConstants broadcastAction = BillingConstants.BROADCAST_ACTION_UNSPECIFIED;

    BillingEventRecord() {
    }

    BillingEventRecord(BillingEventRecord from) {
        eventType = from.eventType;
        broadcastAction = from.broadcastAction;
    }

    public static BillingEventRecordBuilder newBuilder() {
        return new BillingEventRecordBuilder();
    }

    public static void setEventType(BillingEventRecord record, int value) {
        record.eventType = value;
    }

    public static void setBroadcastAction(BillingEventRecord record, BillingConstants value) {
        record.broadcastAction = value;
    }

    @Override
    public String toString() {
        return "BillingEventRecord{eventType=" + eventType + ", broadcastAction=" + broadcastAction + "}";
    }
}
