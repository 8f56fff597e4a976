package unnamed;

/** Builds loading info: position {@link #a} (µs), speed {@link #b}, last rebuffer time {@link #c} (ms). */
public final class LoadingInfoBuilder {
    public long a;
    public float b;
    public long c;

    /** Kind 0 starts with unset values. */
    public LoadingInfoBuilder(int kind) {
        this.a = -9223372036854775807L;
        this.b = -3.4028235E38f;
        this.c = -9223372036854775807L;
    }
}
