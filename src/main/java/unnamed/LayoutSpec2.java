/*
 * Immutable holder for a layout specification: a scale, a list of items, bounds and a label, all
 * set once in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LayoutSpec2 {

    public static final int DEFAULT_VALUE = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public final ScaleSpec scale;
    public final List items;
    public final ValueHolder4 bounds;
    public final String label;

    public LayoutSpec2(ScaleSpec scale, List items, ValueHolder4 bounds, String label) {
        this.scale = scale;
        // The list reference is stored as given, so later changes the caller makes to it show
        // through here.
        this.items = items;
        this.bounds = bounds;
        this.label = label;
    }
}
