package unnamed;

import android.os.LocaleList;

/** A platform LocaleList held for the app's locale settings. */
public final class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList list) {
        this.list = list;
    }
}
