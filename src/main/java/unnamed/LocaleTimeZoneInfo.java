/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country tag when
 * onInitialize runs; both getters call ensureInitialized before reading the fields it fills.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleTimeZoneInfo extends BaseWrapper {
    public long timeOffsetMinutes;
    public String localeTag;

    public LocaleTimeZoneInfo(BaseContext baseContext) {
        super(baseContext);
    }

    @Override
    public final boolean onInitialize() {
        Calendar calendar = Calendar.getInstance();
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET and DST_OFFSET are in milliseconds, so their sum divided by 60000 gives
        // minutes; for example, UTC+5:30 with no DST is 19800000 ms, which gives 330.
        this.timeOffsetMinutes = (calendar.get(Calendar.DST_OFFSET) + zoneOffset) / 60000L;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale englishLocale = Locale.ENGLISH;
        // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale's
        // case rules.
        String languageCode = language.toLowerCase(englishLocale);
        String country = locale.getCountry();
        String countryCode = country.toLowerCase(englishLocale);
        int languageLength = String.valueOf(languageCode).length();
        int countryLength = String.valueOf(countryCode).length();
        this.localeTag = StringHelpers.appendAndBuild(new StringBuilder(languageLength + 1 + countryLength), languageCode, "-", countryCode);
        return false;
    }

    public final long getTimeOffsetMinutes() {
        ensureInitialized();
        return this.timeOffsetMinutes;
    }

    public final String getLocaleTag() {
        ensureInitialized();
        return this.localeTag;
    }
}
