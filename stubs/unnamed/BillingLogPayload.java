/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Log payload of a billing call: its event, the event count and the broadcast action. */
public final class BillingLogPayload {
    public BillingEvent event;
    public int eventCount;
    public BillingConstants broadcastAction = BillingConstants.BROADCAST_ACTION_UNSPECIFIED;

    BillingLogPayload() {
    }

    BillingLogPayload(BillingLogPayload from) {
        event = from.event;
        eventCount = from.eventCount;
        broadcastAction = from.broadcastAction;
    }

    public static BillingLogPayloadBuilder newBuilder() {
        return new BillingLogPayloadBuilder();
    }

    public static void setEventCount(BillingLogPayload payload, int value) {
        payload.eventCount = value;
    }

    public static void setBroadcastAction(BillingLogPayload payload, BillingConstants value) {
        payload.broadcastAction = value;
    }

    @Override
    public String toString() {
        return "BillingLogPayload{event=" + event + ", eventCount=" + eventCount + ", broadcastAction=" + broadcastAction + "}";
    }
}
