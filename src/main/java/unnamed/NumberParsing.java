package unnamed;

import java.math.BigDecimal;

/** Number parsing for JSON primitives, with a guard against huge digit strings. */
public final class NumberParsing {

    private NumberParsing() {
    }

    /** Rejects number strings over 10,000 characters, which are too slow to parse. */
    public static void validateLength(String value) {
        if (value.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + value.substring(0, 30) + "...");
        }
    }

    public static BigDecimal parseBigDecimal(String value) {
        validateLength(value);
        BigDecimal decimal = new BigDecimal(value);
        // Huge exponents make later arithmetic extremely slow.
        if (Math.abs((long) decimal.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: " + value);
        }
        return decimal;
    }
}
