package unnamed;

public final class TimeoutSampler implements Sampler {
   
    public final long timeoutUs;
    public final Sampler delegate;

    public TimeoutSampler(long timeoutUs, Sampler delegate) {
        ConditionChecks.checkArgument("Timeout must be non-negative.", timeoutUs >= 0L);
        this.timeoutUs = timeoutUs;
        this.delegate = delegate;
    }

    @Override
    public final RetryDecision sample(SamplingContext context) {
        RetryDecision result = this.delegate.sample(context);
        long timeoutUs = this.timeoutUs;
        // A zero timeout disables the override. For example, with timeoutUs 1000 and result.a 200,
        // RetryDecision.d is returned once context.b reaches 800.
        return timeoutUs > 0L && context.elapsedUs >= timeoutUs - result.retryDelay ? RetryDecision.NO_RETRY : result;
    }

    @Override
    public final long getTimeoutUs() {
        return this.timeoutUs;
    }
}
