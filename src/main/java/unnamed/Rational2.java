/*
 * Holder of a mutable numerator and denominator tagged with a kind; only kind 2 prints as
 * "numerator/denominator", so 3 and 4 give "3/4", and every other kind uses Object's default
 * toString.
 */
package unnamed;

public final class Rational2 {
    public final int kind;
    public long numerator;
    public long denominator;

    public Rational2(long numerator, long denominator, int switchingField, byte unused) {
        this.kind = switchingField;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * The default instance uses kind 3 with both values set to the same large negative constant.
     */
    public Rational2() {
        this.kind = 3;
        this.numerator = -9223372036854775807L;
        this.denominator = -9223372036854775807L;
    }

    public Rational2(int unused, long numerator, long denominator) {
        this.kind = 1;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return this.numerator + "/" + this.denominator;
            default:
                return super.toString();
        }
    }
}
