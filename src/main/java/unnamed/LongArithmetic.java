/*
 * Static long arithmetic that detects or avoids overflow: a checked add, division under a
 * RoundingMode, a binary gcd of non-negative values, and a multiply that clamps instead of
 * wrapping.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class LongArithmetic {
    public static long checkedAdd2(long a, long b) {
        long sum = a + b;
        boolean z = false;
        // Overflow can occur only when both operands share a sign and the sum's sign differs. For
        // example, Long.MAX_VALUE + 1 wraps negative and reaches the throw.
        if (((a ^ b) < 0) | ((a ^ sum) >= 0)) {
            z = true;
        }
        if (z) {
            return sum;
        }
        StringBuilder sb = new StringBuilder("overflow: checkedAdd(");
        sb.append(a);
        sb.append(", ");
        throw new ArithmeticException(ProofResultCodes.appendLongAndString(sb, b, ")"));
    }

    public static long roundingDivide(long p, long q, RoundingMode roundingMode) {
        roundingMode.getClass();
        long div = p / q;
        long rem = p - (q * div);
        if (rem == 0) {
            return div;
        }
        // (p ^ q) >> 63 is 0 for matching signs and -1 otherwise, so signum is 1 or -1, the step
        // away from zero.
        int signum = 1 | ((int) ((p ^ q) >> 63));
        switch (roundingMode) {
            case UNNECESSARY:
                ArgumentChecks.checkArgument(rem == 0);
                return div;
            case DOWN:
                return div;
            case FLOOR:
                if (signum >= 0) {
                    return div;
                }
                break;
            case UP:
                break;
            case CEILING:
                if (signum <= 0) {
                    return div;
                }
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                long abs = Math.abs(rem);
                // abs2 equals 2|rem| - |q|, which compares the remainder to half the divisor. For
                // 7 / 2, div 3 and rem 1 give 0, a tie: HALF_EVEN steps to 4 because 3 is odd,
                // while HALF_DOWN returns 3.
                long abs2 = abs - (Math.abs(q) - abs);
                if (abs2 == 0) {
                    if (roundingMode != RoundingMode.HALF_UP && (roundingMode != RoundingMode.HALF_EVEN || (1 & div) == 0)) {
                        return div;
                    }
                    break;
                } else if (abs2 > 0) {
                    break;
                } else {
                    return div;
                }
            default:
                throw new AssertionError();
        }
        // Each mode that breaks here rounds away from zero. For example, FLOOR of -7 / 2 has div
        // -3 and signum -1, and returns -4.
        return div + signum;
    }

    public static long gcd(long a, long b) {
        ArgumentChecks.checkNonNegative("a", a);
        ArgumentChecks.checkNonNegative("b", b);
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        // Powers of two are stripped from both values and the smaller count is shifted back at the
        // end. gcd(12, 18) gives odd parts 3 and 9, reduces them to 3, and returns 3 << 1 = 6.
        int numberOfTrailingZeros = Long.numberOfTrailingZeros(a);
        long oddA = a >> numberOfTrailingZeros;
        int numberOfTrailingZeros2 = Long.numberOfTrailingZeros(b);
        long oddB = b >> numberOfTrailingZeros2;
        // Binary GCD on the odd parts, without branches
        while (oddA != oddB) {
            long delta = oddA - oddB;
            // minDeltaOrZero is min(delta, 0), so oddB becomes the smaller odd value. absDelta is
            // |delta|; the difference of two odd values is even, so its trailing zeros are
            // removed.
            long minDeltaOrZero = delta & (delta >> 63);
            long absDelta = delta - minDeltaOrZero - minDeltaOrZero;
            oddB += minDeltaOrZero;
            oddA = absDelta >> Long.numberOfTrailingZeros(absDelta);
        }
        return oddA << Math.min(numberOfTrailingZeros, numberOfTrailingZeros2);
    }

    public static long saturatedMultiply(long a, long b) {
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a);
        int numberOfLeadingZeros2 = Long.numberOfLeadingZeros(b) + numberOfLeadingZeros;
        int numberOfLeadingZeros3 = Long.numberOfLeadingZeros(~b) + numberOfLeadingZeros2;
        // The four leading-zero counts sum above 65 only when both operands are small enough that
        // the product cannot overflow.
        if (numberOfLeadingZeros3 > 65) {
            return a * b;
        }
        // The bound is Long.MAX_VALUE when the signs match, and wraps to Long.MIN_VALUE when they
        // differ.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        boolean z = false;
        // Below 64 combined leading zeros, or a negative a times Long.MIN_VALUE, overflow is
        // certain; otherwise the division confirms the exact product. For 2^32 * 2^32 the counts
        // sum to 62, so MAX_VALUE is returned.
        if (!(numberOfLeadingZeros3 < 64 | (b == Long.MIN_VALUE & (a < 0))) && (a == 0 || (a * b) / a == b)) {
            z = true;
        }
        return z ? a * b : limit;
    }
}
