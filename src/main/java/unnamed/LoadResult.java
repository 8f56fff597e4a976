/*
 * Bundles the outcome of a load: an item list, an optional error, a message, a label and a mutable
 * closed flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadResult {

    public final List items;
    public final Exception error;
    public final String message;
    public final String label;
    public boolean closed;

    public LoadResult(ArrayList items, String message, String label, Exception error) {

        // Copies before wrapping, so later changes to the caller's list don't show here and the
        // stored list can't be changed.
        this.items = Collections.unmodifiableList(new ArrayList(items));
        this.message = message;
        this.label = label;
        this.error = error;
    }
}
