package unnamed;

/** The context a sampler decides in; elapsedUs is the elapsed time in microseconds. */
public final class SamplingContext {
    public final long elapsedUs;

    public SamplingContext(long b) {
        this.elapsedUs = b;
    }
}
