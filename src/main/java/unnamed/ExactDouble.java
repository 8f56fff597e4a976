/*
 * Splits raw double bits into an exponent and a 64-bit significand with its top bit set, so the
 * magnitude equals significand × 2^(exponent − 63). The sign bit is dropped, and zero gives
 * significand 0.
 */
package unnamed;

import java.math.BigInteger;

public final class ExactDouble {
  public static final BigInteger MANTISSA_MASK = BigInteger.valueOf((1L << 52) - 1);
  public static final BigInteger IMPLICIT_BIT = BigInteger.valueOf(1L << 52);

  public final BigInteger significand;

  public final int exponent;

  public ExactDouble(long bits) {
    int exponentRaw = Math.toIntExact((bits >> 52) & 0x7ff);
    BigInteger exactMantissa = MANTISSA_MASK;

    if (exponentRaw == 0) {
      BigInteger mantissa = BigInteger.valueOf(bits).and(exactMantissa);
      int shift = Long.SIZE - mantissa.bitLength();
      this.significand = mantissa.shiftLeft(shift);
      this.exponent = -1011 - shift;
      return;
    }
    // E.g. 1.0 has exponent field 1023 and gives significand 2^63 with exponent 0.
    this.significand =
        BigInteger.valueOf(bits).and(exactMantissa).or(IMPLICIT_BIT).shiftLeft(Long.SIZE - 52 - 1);
    this.exponent = (exponentRaw & 0x7ff) - 1023;
  }
}
