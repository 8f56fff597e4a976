package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a proof's capture time in one of the proof layer's timestamp formats: 1 the device's
 * local style, 2 local "yyyy-MM-dd HH:mm:ss", 3 ISO 8601 with the UTC offset, 4 UTC. Any other
 * value uses format 1.
 */
public final class DateTextFormatter {
    private DateTextFormatter() {
    }

    public static String format(Date date, int format, Locale locale) {
        switch (format) {
            case 2:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(date);
            case 3:
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).format(date);
            case 4: {
                SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.ROOT);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                return utc.format(date);
            }
            default:
                return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).format(date);
        }
    }
}
