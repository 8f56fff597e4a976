package unnamed;

/** Logs billing client failures: an error code, the operation and the billing result. */
public interface BillingEventLogger {
    void logError(int errorCode, int operation, Object billingResult);
}
