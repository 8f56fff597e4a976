package unnamed;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Builds the caption lines shown under a gallery group. */
public final class CaptionUtils {
    private CaptionUtils() {
    }

    /**
     * First line: the protected label and the capture time range of the group's items ("Protected
     * · 10:02–10:15"); second line: the first known location, or noLocation when none has one.
     */
    public static GroupCaption build(ItemSelection group, String protectedLabel, DateFormat timeFormat, String noLocation) {
        Date first = null;
        Date last = null;
        String location = null;
        for (Object o : group.items) {
            MediaItem item = (MediaItem) o;
            Date at = item.capturedAt != null ? item.capturedAt : item.importedAt;
            if (at != null) {
                first = first == null || at.before(first) ? at : first;
                last = last == null || at.after(last) ? at : last;
            }
            if (location == null && item.location != null && !item.location.trim().isEmpty()) {
                location = item.location.trim();
            }
        }
        if (first == null) {
            first = group.kind;
            last = group.kind;
        }
        ArrayList<String> parts = new ArrayList<>();
        parts.add(protectedLabel);
        if (first != null) {
            String from = timeFormat.format(first);
            String to = timeFormat.format(last);
            parts.add(from.equals(to) ? from : from + "\u2013" + to);
        }
        return new GroupCaption(join(parts), location != null ? location : noLocation);
    }

    /** Non-blank parts joined with " · ". */
    public static String join(List<?> parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            String s = p == null ? "" : p.toString().trim();
            if (s.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" \u00b7 ");
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
