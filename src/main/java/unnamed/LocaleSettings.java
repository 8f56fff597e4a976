package unnamed;

import android.os.LocaleList;

/** The app's requested locales; EMPTY means "follow the system". */
public final class LocaleSettings {
    public static final LocaleSettings EMPTY = new LocaleSettings(new LocaleListWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleListWrapper wrapper;

    public LocaleSettings(LocaleListWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
