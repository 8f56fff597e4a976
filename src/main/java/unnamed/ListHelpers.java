package unnamed;

import java.util.List;

/** List helpers. */
public final class ListHelpers {
    private ListHelpers() {
    }

    /** Adds text when it is not blank. */
    public static void append(String text, List<String> list) {
        if (text != null && !text.trim().isEmpty()) {
            list.add(text);
        }
    }
}
