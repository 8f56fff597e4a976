/*
 * Tests a double against a fixed target using primitive equality, with no tolerance.
 */
package unnamed;

/**
 * Matches a value exactly.
 */
public final class ExactDoubleMatcher extends DoubleMatcher {

    public final double target;

    public ExactDoubleMatcher(double target) {
        this.target = target;
    }

    @Override
    public final boolean matches(double actual) {
        // Primitive == means NaN never matches, even a NaN target, while 0.0 and -0.0 match each
        // other.
        return actual == target;
    }
}
