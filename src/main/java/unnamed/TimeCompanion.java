package unnamed;

/** Factory functions of Timestamp. */
public final class TimeCompanion {

    public Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }

    public Timestamp ofMillis(long millis) {
        return new Timestamp(millis);
    }
}
