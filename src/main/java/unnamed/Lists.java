package unnamed;

import java.util.Collections;
import java.util.List;

/** Small list helpers. */
public final class Lists {
    private Lists() {
    }

    /** A read-only list of the one element. */
    public static List of(Object element) {
        return Collections.singletonList(element);
    }
}
