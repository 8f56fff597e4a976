package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The chosen item per track group, in the order chosen. */
public final class SelectionMap {
    public final Map<Object, Object> selections = new LinkedHashMap<>();
}
