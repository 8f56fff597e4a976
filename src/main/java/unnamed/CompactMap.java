package unnamed;

import androidx.collection.SimpleArrayMap;

/** A small array-backed map, e.g. from platform menus to their wrappers. */
public final class CompactMap extends SimpleArrayMap<Object, Object> {
}
