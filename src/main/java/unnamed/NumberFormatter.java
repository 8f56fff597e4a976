package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Formats cell numbers the way a spreadsheet's General format shows them: whole numbers without
 * a decimal point, others with up to 15 significant digits and no trailing zeros, very large or
 * small values in E notation.
 */
public abstract class NumberFormatter {
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "#NUM!";
        }
        if (value == 0) {
            return "0";
        }
        BigDecimal decimal = new BigDecimal(value).round(new MathContext(15)).stripTrailingZeros();
        double magnitude = Math.abs(value);
        if (magnitude >= 1e15 || magnitude < 1e-9) {
            BigDecimal rounded = new BigDecimal(value).round(new MathContext(6)).stripTrailingZeros();
            int exponent = rounded.precision() - rounded.scale() - 1;
            String mantissa = rounded.movePointLeft(exponent).toPlainString();
            return mantissa + "E" + (exponent < 0 ? "-" : "+") + String.format(java.util.Locale.ROOT, "%02d", Math.abs(exponent));
        }
        return decimal.toPlainString();
    }
}
