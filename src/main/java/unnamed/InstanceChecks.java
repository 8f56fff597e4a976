package unnamed;

/**
 * Failures for missing required instances.
 */
public final class InstanceChecks {
    private InstanceChecks() {
    }

    /**
     * Throws a NullPointerException with the message.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
