package unnamed;

/** A sampler: picks the result for a playback position context; getTimeoutUs() is its timeout in microseconds. */
public interface Sampler {
    RetryDecision sample(SamplingContext context);

    long getTimeoutUs();
}
