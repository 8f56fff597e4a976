package unnamed;

import java.util.ArrayList;

/** Describes what a share or package holds, e.g. "2 photos, 1 video". */
public abstract class CountFormatter {
    /** Zero counts are left out; all zero gives an empty string. */
    public static String format(ProofShareHelper helper, int photos, int videos, int documents) {
        ArrayList<String> parts = new ArrayList<>(3);
        if (photos > 0) {
            parts.add(helper.getPluralMessage(photos, "pc_message_photos"));
        }
        if (videos > 0) {
            parts.add(helper.getPluralMessage(videos, "pc_message_videos"));
        }
        if (documents > 0) {
            parts.add(helper.getPluralMessage(documents, "pc_message_documents"));
        }
        return String.join(", ", parts);
    }
}
