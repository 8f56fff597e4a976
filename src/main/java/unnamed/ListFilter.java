package unnamed;

import java.util.ArrayList;
import java.util.List;

/** List clean-up before sharing or exporting. */
public abstract class ListFilter {
    /** The items without nulls, in their order. */
    public static List filter(ArrayList items) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
