/*
 * Matches doubles at or above a fixed threshold, with the threshold itself included.
 */
package unnamed;

public final class ThresholdPredicate extends DoubleMatcher {
    public final double threshold;

    public ThresholdPredicate(double threshold) {
        super();
        this.threshold = threshold;
    }

    @Override
    public final boolean test(double d) {
        boolean max;
        // A value equal to the threshold matches. NaN on either side never matches, since every
        // comparison with NaN is false.
        if(d >= this.threshold) {
            max = true;
        }
        else {
            max = false;
        }

        return max;
    }
}
