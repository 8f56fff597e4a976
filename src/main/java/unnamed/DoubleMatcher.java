package unnamed;

import java.util.function.DoublePredicate;

/**
 * A test on a double value. Subclasses override either matches or test; each of the two answers
 * through the other, so both give the same result.
 */
public abstract class DoubleMatcher implements DoublePredicate {
    public boolean matches(double value) {
        return test(value);
    }

    @Override
    public boolean test(double value) {
        return matches(value);
    }
}
