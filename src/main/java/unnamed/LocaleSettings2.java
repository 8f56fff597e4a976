/*
 * Provides per-thread locale and time zone overrides that fall back to the JVM defaults when a
 * thread has set none, plus a shared CP1252 charset. Class initialization also registers a
 * ResourceCleanupRunnable in GlobalRegistry.entries. Charset.forName throws if the runtime lacks
 * CP1252, which makes that initialization fail.
 */
package unnamed;

import java.nio.charset.Charset;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.TimeZone;

public abstract class LocaleSettings2 {
    public static final Charset WINDOWS_1252;
    public static final ThreadLocal threadLocale;
    public static final ThreadLocal threadTimeZone;

    static {
        TimeZone.getTimeZone(ZoneOffset.UTC);
        WINDOWS_1252 = Charset.forName("CP1252");
        threadTimeZone = new ThreadLocal();
        threadLocale = new ThreadLocal();
        ResourceCleanupRunnable resourceCleanupRunnable = new ResourceCleanupRunnable(5);
        GlobalRegistry.entries.add(resourceCleanupRunnable);
    }

    public static Locale getLocale() {
        Locale locale = (Locale) threadLocale.get();
        return locale != null ? locale : Locale.getDefault();
    }

    public static TimeZone getTimeZone() {
        TimeZone timeZone = (TimeZone) threadTimeZone.get();
        return timeZone != null ? timeZone : TimeZone.getDefault();
    }
}
