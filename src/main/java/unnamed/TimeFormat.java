package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats microsecond timestamps as h:mm:ss.SSS for logs. */
public final class TimeFormat {
    private TimeFormat() {
    }

    public static String format(long timeUs) {
        long ms = TimeUnit.MICROSECONDS.toMillis(timeUs);
        long h = TimeUnit.MILLISECONDS.toHours(ms);
        long m = TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        long s = TimeUnit.MILLISECONDS.toSeconds(ms) % 60;
        return String.format(Locale.US, "%d:%02d:%02d.%03d (%dus)", h, m, s, ms % 1000, timeUs);
    }
}
