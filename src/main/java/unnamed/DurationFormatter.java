package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats a duration in microseconds as HH:mm:ss.SSS for logs. */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(long us) {
        long ms = TimeUnit.MICROSECONDS.toMillis(us);
        long hours = TimeUnit.MILLISECONDS.toHours(ms);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60;
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, ms % 1000);
    }
}
