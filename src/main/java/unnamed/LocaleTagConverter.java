package unnamed;

import android.os.LocaleList;

/** Turns comma-separated BCP 47 tags ("fi,en-US") into a LocaleList; empty text gives an empty list. */
public abstract class LocaleTagConverter {
    public static LocaleList fromTag(String tags) {
        return LocaleList.forLanguageTags(tags == null ? "" : tags);
    }
}
