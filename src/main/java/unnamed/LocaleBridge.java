package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Calls on the platform LocaleManager (API 33+), passed around untyped for older API levels. */
public abstract class LocaleBridge {
    public static LocaleList getLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
