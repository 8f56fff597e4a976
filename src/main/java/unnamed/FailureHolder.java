package unnamed;

/**
 * A failed Play services call (such as an in-app review request), carrying the service's Status
 * (com.google.android.gms.common.api.Status, kept as Object so this compiles without Play
 * services); the message is the status's own text.
 */
public class FailureHolder extends Exception {
    public final Object status;

    public FailureHolder(Object status) {
        super(String.valueOf(status));
        this.status = status;
    }
}
