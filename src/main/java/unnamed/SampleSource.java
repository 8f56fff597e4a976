package unnamed;

/** Decides per request whether it is sampled. */
public interface SampleSource {
    SampleResult evaluate(RequestContext ctx);

    long getThreshold();
}
