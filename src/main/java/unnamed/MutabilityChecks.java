package unnamed;

/** Guards against writing to a frozen message part. */
public final class MutabilityChecks {

    private MutabilityChecks() {
    }

    public static void throwImmutable() {
        throw new UnsupportedOperationException();
    }
}
