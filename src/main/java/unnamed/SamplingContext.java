package unnamed;

/** The context a sampler decides in; b is the elapsed time in microseconds. */
public final class SamplingContext {
    public final long b;

    public SamplingContext(long b) {
        this.b = b;
    }
}
