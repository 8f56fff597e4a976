/*
 * JSON primitive holding a Boolean, a LazyNumber or a non-null String, with conversions between
 * them and number-aware equality. getAsNumber wraps strings in LazyNumber, and getAsString renders
 * numbers and booleans as text. getAsLong and getAsBigInteger build on those two. equals and
 * hashCode compare integral values as longs and other numbers as doubles or BigDecimals.
 * Everything else uses the value's own equals, so different Number types holding the same value
 * compare equal.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class PrimitiveValue extends JsonValue {
    public final Serializable value;

    public PrimitiveValue(Boolean bool) {
        this.value = bool;
    }

    public PrimitiveValue(LazyNumber lazyNumber) {
        this.value = lazyNumber;
    }

    public PrimitiveValue(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count. Any other Number, such as Double or
     * BigDecimal, is not integral even when whole.
     */
    public static boolean isIntegral(PrimitiveValue primitiveValue) {
        Serializable serializable = primitiveValue.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if (number instanceof BigInteger) {
                return true;
            }
            if (number instanceof Long) {
                return true;
            }
            if (number instanceof Integer) {
                return true;
            }
            if (number instanceof Short) {
                return true;
            }
            if (number instanceof Byte) {
                return true;
            }
        }
        return false;
    }

    /**
     * Numbers go through longValue, which drops any fraction. Strings must parse as a plain long,
     * and a Boolean renders as "true" or "false" and so throws NumberFormatException.
     */
    public final long getAsLong() {
        if (this.value instanceof Number) {
            return getAsNumber().longValue();
        }
        return Long.parseLong(getAsString());
    }

    /**
     * A Boolean value ends in UnsupportedOperationException.
     */
    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new LazyNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        Logger2.fail("Unexpected value type: ".concat(String.valueOf(serializable.getClass())));
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PrimitiveValue.class != obj.getClass()) {
            return false;
        }
        PrimitiveValue primitiveValue = (PrimitiveValue) obj;
        Serializable serializable = primitiveValue.value;
        Serializable serializable2 = this.value;
        // A null value equals only another null value.
        if (serializable2 == null) {
            if (serializable == null) {
                return true;
            }
            return false;
        }
        // Two integral values compare as longs unless either is a BigInteger, so Integer 5 equals
        // Long 5. With a BigInteger on either side, both go through getAsBigInteger.
        if (isIntegral(this) && isIntegral(primitiveValue)) {
            if (!(serializable2 instanceof BigInteger) && !(serializable instanceof BigInteger)) {
                return getAsNumber().longValue() == primitiveValue.getAsNumber().longValue();
            }
            return getAsBigInteger().equals(primitiveValue.getAsBigInteger());
        } else if (!(serializable2 instanceof Number) || !(serializable instanceof Number)) {
            return serializable2.equals(serializable);
        } else {
            // Two BigDecimals compare with compareTo, which ignores scale, so 1.0 equals 1.00.
            if ((serializable2 instanceof BigDecimal) && (serializable instanceof BigDecimal)) {
                Serializable serializable3 = this.value;
                if ((serializable3 instanceof BigDecimal ? (BigDecimal) serializable3 : NumberParsing.parseBigDecimal(getAsString())).compareTo(serializable instanceof BigDecimal ? (BigDecimal) serializable : NumberParsing.parseBigDecimal(primitiveValue.getAsString())) == 0) {
                    return true;
                }
                return false;
            }
            // Remaining number pairs compare as doubles, and two NaNs count as equal. E.g. Integer
            // 1 and Double 1.0 reach here and match.
            double doubleValue = serializable2 instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
            double doubleValue2 = serializable instanceof Number ? primitiveValue.getAsNumber().doubleValue() : Double.parseDouble(primitiveValue.getAsString());
            if (doubleValue == doubleValue2 || (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2))) {
                return true;
            }
            return false;
        }
    }

    /**
     * Integral values widen through longValue. Anything else is parsed from its string form by new
     * BigInteger after NumberParsing.validateLength.
     */
    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        String asString = getAsString();
        NumberParsing.validateLength(asString);
        return new BigInteger(asString);
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits;
        Serializable serializable = this.value;
        if (serializable == null) {
            // A null value hashes to 31.
            return 31;
        }
        // Integral values hash their long value, so equal integral values of different types share
        // a hash. Other numbers hash their double bits, and the final step xors the high and low
        // 32 bits.
        if (isIntegral(this)) {
            doubleToLongBits = getAsNumber().longValue();
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }
}
