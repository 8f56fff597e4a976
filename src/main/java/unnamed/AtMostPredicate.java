package unnamed;

/** Matches a double that is at most a threshold. */
public final class AtMostPredicate extends DoubleMatcher {
    public final double threshold;

    public AtMostPredicate(double threshold) {
        this.threshold = threshold;
    }

    @Override
    public final boolean matches(double threshold) {
        // The parameter shadows the field; this.threshold is the stored bound. Equal values match
        // and NaN never does.
        return threshold <= this.threshold;
    }
}
