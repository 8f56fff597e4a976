package unnamed;

/** The outcome recorded with a billing client event. */
public enum BillingStatus {
    OK,
    ERROR
}
