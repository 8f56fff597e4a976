package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/** The archive search: proofs whose name, group or note contains the query, ignoring case. */
public final class SearchFilter {
    private SearchFilter() {
    }

    public static ArrayList filter(ArrayList items, String query, Locale locale) {
        String needle = query.trim().toLowerCase(locale);
        ArrayList result = new ArrayList();
        for (Object o : items) {
            MediaItem item = (MediaItem) o;
            if (needle.isEmpty() || contains(item.displayName, needle, locale) || contains(item.groupName, needle, locale)
                    || contains(item.editedNote, needle, locale) || contains(item.file.getName(), needle, locale)) {
                result.add(item);
            }
        }
        return result;
    }

    private static boolean contains(String text, String needle, Locale locale) {
        return text != null && text.toLowerCase(locale).contains(needle);
    }
}
