/*
 * Formats a number's digits as a phone string, grouping the last ten digits as "(area)
 * prefix-line", and parses text back with the same digit pattern.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class PhoneNumberFormat extends Format {

  public static final PhoneNumberFormat INSTANCE = new PhoneNumberFormat();
  public static final DecimalFormat digitsFormat = NumberFormats.create("##########");
  
  @Override public final StringBuffer format(Object object, StringBuffer sb, FieldPosition position) {
    // The object must be a Number; any other type throws ClassCastException.
    final String result = digitsFormat.format((Number) object);
    final StringBuilder builder = new StringBuilder();
    final int length = result.length();
    // For example, 4155550123 becomes "(415) 555-0123" and 123456 becomes "12-3456". Digits beyond
    // the last ten are dropped, and four or fewer digits are appended unchanged.
    if (length > 4) {
      final int lastFourStart = length - 4;
      final String lastFour = result.substring(lastFourStart, length);
      final String threeDigitsAfterAreaCode = result.substring(Math.max(0, length - 7), lastFourStart);
      final String areaCode = result.substring(Math.max(0, length - 10), Math.max(0, length - 7));
      if (!StringChecks.isNullOrEmpty(areaCode)) {
        builder.append('(');
        builder.append(areaCode);
        builder.append(')');
        builder.append(' ');
      }
      if (!StringChecks.isNullOrEmpty(threeDigitsAfterAreaCode)) {
        builder.append(threeDigitsAfterAreaCode);
        builder.append('-');
      }
      builder.append(lastFour);
      sb.append(builder);
      return sb;
    }
    sb.append(result);
    return sb;
  }

  @Override public final Object parseObject(String source, ParsePosition pos) {
    return digitsFormat.parseObject(source, pos);
  }

}
