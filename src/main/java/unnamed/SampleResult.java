package unnamed;

/** Outcome of a sampling decision. */
public enum SampleResult {
    ACCEPT,
    REJECT
}
