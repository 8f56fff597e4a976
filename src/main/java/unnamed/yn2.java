package unnamed;

/** A frame given to a consumer: its texture producer {@link #a} and time {@link #b}. */
public final class yn2 {
    public final ix0 a;
    public final long b;

    public yn2(ix0 a, long b) {
        this.a = a;
        this.b = b;
    }
}
