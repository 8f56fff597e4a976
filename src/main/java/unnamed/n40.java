package unnamed;

/** The context a sampler decides in; b is the elapsed time in microseconds. */
public final class n40 {
    public final long b;

    public n40(long b) {
        this.b = b;
    }
}
