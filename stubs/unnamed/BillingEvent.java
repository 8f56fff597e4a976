/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/**
 * Log message of one billing call's result. Like a protobuf-lite message it is changed only
 * through its builder's instance, by the static setters, each after copyOnWrite.
 */
public final class BillingEvent {
    public int responseCode;
    public String debugMessage = "";
    public int subResponseCode;
    public int eventType;
    public String extra = "";

    BillingEvent() {
    }

    BillingEvent(BillingEvent from) {
        responseCode = from.responseCode;
        debugMessage = from.debugMessage;
        subResponseCode = from.subResponseCode;
        eventType = from.eventType;
        extra = from.extra;
    }

    public static BillingEventBuilder newBuilder() {
        return new BillingEventBuilder();
    }

    public static void setResponseCode(BillingEvent event, int value) {
        event.responseCode = value;
    }

    public static void setDebugMessage(BillingEvent event, String value) {
        event.debugMessage = value == null ? "" : value;
    }

    public static void setSubResponseCode(BillingEvent event, int value) {
        event.subResponseCode = value;
    }

    public static void setEventType(BillingEvent event, int value) {
        event.eventType = value;
    }

    public static void setExtra(BillingEvent event, String value) {
        event.extra = value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "BillingEvent{responseCode=" + responseCode + ", debugMessage=" + debugMessage
                + ", subResponseCode=" + subResponseCode + ", eventType=" + eventType + ", extra=" + extra + "}";
    }
}
