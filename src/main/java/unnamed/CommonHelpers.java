package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/** Small string and list helpers. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** A builder holding first followed by separator, ready for more parts. */
    public static StringBuilder startBuilder(String first, String separator) {
        return new StringBuilder(first).append(separator);
    }

    /** Kind 0 picks the first item, any other kind the last; an empty list throws. */
    public static Object pickItem(int kind, List<?> items) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return kind == 0 ? items.get(0) : items.get(items.size() - 1);
    }
}
