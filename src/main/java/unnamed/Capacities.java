package unnamed;

/** Growth of backing arrays. */
public final class Capacities {

    private Capacities() {
    }

    /** length * numerator / denominator + extra, at least minimum (for example 10 * 3 / 2 + 1 = 16). */
    public static int grow(int length, int numerator, int denominator, int extra, int minimum) {
        return Math.max(length * numerator / denominator + extra, minimum);
    }
}
