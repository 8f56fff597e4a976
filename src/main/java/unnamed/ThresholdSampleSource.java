package unnamed;

public final class ThresholdSampleSource implements SampleSource {
    public final long threshold;

    public ThresholdSampleSource(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public final SampleResult evaluate(RequestContext ctx) {
        // Only level 1 is accepted. The threshold plays no part in this decision.
        return ctx.level == 1 ? SampleResult.ACCEPT : SampleResult.REJECT;
    }

    @Override
    public final long getThreshold() {
        return this.threshold;
    }
}
