package unnamed;

/** Broadcast actions of Play billing that its log payloads name, and the marker for "no action". */
public enum BillingConstants {
    BROADCAST_ACTION_UNSPECIFIED,
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
