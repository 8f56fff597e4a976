package unnamed;

/**
 * Builds the payloads used for billing logs.
 */
public abstract class BillingLogPayloads {

    /**
     * Set in the static block rather than at the declaration. Code that reads it during class
     * initialization sees 0 either way.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        int flags = BillingActionsRegistry.DEFAULT_FLAGS;
    }

    /**
     * Builds a log payload from a billing result.
     *
     * @param eventType event type, left out when 0
     * @param eventCount event count associated to this event
     * @param result billing result whose codes and message are logged
     * @param additionalInfo additional information associated to this event, may be null
     * @param broadcastAction broadcast action, left out when unspecified
     * @return the payload, or null if it could not be built
     */
    public static BillingLogPayload buildLogPayload(
            int eventType,
            int eventCount,
            BillingOutcome result,
            String additionalInfo,
            BillingConstants broadcastAction) {
        // Any failure returns null instead of propagating. This includes a null result or a null
        // broadcastAction, since both are dereferenced inside the try.
        try {
            BillingEventBuilder eventBuilder = BillingEvent.newBuilder();
            int responseCode = result.responseCode;
            // Every setter on a builder's instance is preceded by copyOnWrite on that builder.
            // Keep the two calls paired when adding fields.
            eventBuilder.copyOnWrite();
            BillingEvent.setResponseCode((BillingEvent) eventBuilder.instance, responseCode);
            String debugMessage = result.debugMessage;
            eventBuilder.copyOnWrite();
            BillingEvent.setDebugMessage((BillingEvent) eventBuilder.instance, debugMessage);
            int subResponseCode = result.subResponseCode;
            // A sub response code of 0 is left unset rather than written as 0.
            if (subResponseCode != 0) {
                eventBuilder.copyOnWrite();
                BillingEvent.setSubResponseCode((BillingEvent) eventBuilder.instance, subResponseCode);
            }

            if (eventType != 0) {
                eventBuilder.copyOnWrite();
                BillingEvent.setEventType((BillingEvent) eventBuilder.instance, eventType);
            }
            if (additionalInfo != null) {
                eventBuilder.copyOnWrite();
                BillingEvent.setExtra((BillingEvent) eventBuilder.instance, additionalInfo);
            }

            BillingLogPayloadBuilder payloadBuilder = BillingLogPayload.newBuilder();
            // The event builder is attached before the payload fields are set. Event fields must
            // therefore all be set above this line.
            payloadBuilder.setEvent(eventBuilder);
            payloadBuilder.copyOnWrite();
            BillingLogPayload.setEventCount((BillingLogPayload) payloadBuilder.instance, eventCount);
            // equals is called on broadcastAction, so a null action throws here and the method
            // returns null.
            if (!broadcastAction.equals(
                    BillingConstants.BROADCAST_ACTION_UNSPECIFIED)) {
                payloadBuilder.copyOnWrite();
                BillingLogPayload.setBroadcastAction((BillingLogPayload) payloadBuilder.instance, broadcastAction);
            }
            return (BillingLogPayload) payloadBuilder.build();

        } catch (Throwable throwable) {
            Logger3.error("BillingLogger",
                    "Unable to create logging payload", throwable);
        }
        return null;
    }

    /**
     * Builds an event record that captures the broadcast action.
     *
     * @param eventType event type
     * @param broadcastAction broadcast action, left out when unspecified
     * @return the record, or null if it could not be built
     */
    public static BillingEventRecord buildEventPayload(
            int eventType,
            BillingConstants broadcastAction) {
        // Only Exception is caught here, unlike buildLogPayload; an Error still propagates.
        try {
            BillingEventRecordBuilder recordBuilder = BillingEventRecord.newBuilder();
            recordBuilder.copyOnWrite();
            BillingEventRecord.setEventType((BillingEventRecord) recordBuilder.instance, eventType);
            if (!broadcastAction.equals(
                    BillingConstants.BROADCAST_ACTION_UNSPECIFIED)) {
                recordBuilder.copyOnWrite();
                BillingEventRecord.setBroadcastAction((BillingEventRecord) recordBuilder.instance, broadcastAction);
            }
            return (BillingEventRecord) recordBuilder.build();
        } catch (Exception e) {
            Logger3.error("BillingLogger",
                    "Unable to create logging payload", e);
        }
        return null;
    }

    /**
     * Returns the exception's class name and message, cut to 40 characters.
     *
     * @param exception exception that was thrown
     */
    public static String describeException(Exception exception) {
        if (exception == null) {
            return null;
        }
        try {
            // A null message gives just the class name and a colon, for example "IOException:".
            String info = exception.getClass().getSimpleName() +
                    ":" +
                    (exception.getMessage() == null ? "" : exception.getMessage());
            int maxLogCharSize = Logger3.MAX_LOG_CHAR_SIZE;
            // For example, "IllegalArgumentException:" is 25 characters. With a 30 character
            // message the text is 55 long, and only the first 15 message characters survive the
            // cut.
            if (info.length() > 40) {
                return info.substring(0, 40);
            }
            return info;
        } catch (Throwable t) {
            Logger3.error("BillingLogger",
                    "Unable to get truncated exception info", t);
        }
        return null;
    }
}
