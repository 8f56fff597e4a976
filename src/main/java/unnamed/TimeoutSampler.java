package unnamed;

public final class TimeoutSampler implements wk3 {
   
    public final long timeoutUs;
    public final wk3 delegate;

    public TimeoutSampler(long timeoutUs, wk3 delegate) {
        cb6.a("Timeout must be non-negative.", timeoutUs >= 0L);
        this.timeoutUs = timeoutUs;
        this.delegate = delegate;
    }

    @Override
    public final vk3 a(n40 context) {
        vk3 result = this.delegate.a(context);
        long timeoutUs = this.timeoutUs;
        // A zero timeout disables the override. For example, with timeoutUs 1000 and result.a 200,
        // vk3.d is returned once context.b reaches 800.
        return timeoutUs > 0L && context.b >= timeoutUs - result.a ? vk3.d : result;
    }

    @Override
    public final long b() {
        return this.timeoutUs;
    }
}
