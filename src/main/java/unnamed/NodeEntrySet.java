/*
 * Provides a live set view over a NodeMap: mode 0 behaves as the entry set and any other mode as
 * the key set. Both views work on the map directly, so clear and remove change the map and size
 * reports its current count. Lookups use the map's find with false as the second argument, removal
 * uses removeInternal, and iteration returns a NodeIterator split by the same mode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class NodeEntrySet extends AbstractSet {
    public final NodeMap map;

    // 0: entry view, otherwise key view
    public final int mode;

    public NodeEntrySet(NodeMap map, int i) {
        this.mode = i;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Both modes empty the whole map, since removing every key and removing every entry have
        // the same effect.
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (this.mode) {
            case 0:
                TreeNode node2;
                // An entry matches only if its key is present and the stored value equals its
                // value under Objects.equals, e.g. key k mapped to 5 contains (k, 5) but not (k,
                // 6).
                boolean z = o instanceof Map.Entry;
                boolean z2 = false;
                if (z) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    TreeNode node = null;
                    // A null key counts as absent, and a ClassCastException from find counts as
                    // not found instead of propagating.
                    if (key != null) {
                        try {
                            node2 = this.map.find(key, false);
                        } catch (ClassCastException e) {
                            node2 = null;
                        }
                    } else {
                        node2 = null;
                    }
                    if (node2 != null && Objects.equals(node2.value, entry.getValue())) {
                        node = node2;
                    }
                    if (node != null) {
                        z2 = true;
                    }
                }
                return z2;
            default:
                return this.map.containsKey(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                // The iterator gets mode 0 for entries and 1 for keys.
                return new NodeIterator(this.map, 0);
            default:
                return new NodeIterator(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object o) {
        TreeNode node = null;
        boolean z = false;
        switch (this.mode) {
            case 0:
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    TreeNode node2 = null;
                    if (key != null) {
                        try {
                            node2 = this.map.find(key, false);
                        } catch (ClassCastException e) {
                            node2 = null;
                        }
                    }
                    if (node2 != null && Objects.equals(node2.value, entry.getValue())) {
                        node = node2;
                    }
                    // Removal needs both key and value to match; an entry with the same key but a
                    // different value leaves the map unchanged and returns false.
                    if (node != null) {
                        this.map.removeInternal(node, true);
                        z = true;
                    }
                }
                return z;
            default:
                boolean z2 = false;
                // Key removal ignores values; a null key, or one whose lookup throws
                // ClassCastException, just returns false.
                if (o != null) {
                    try {
                        node = this.map.find(o, false);
                    } catch (ClassCastException e) {
                    }
                }
                if (node != null) {
                    this.map.removeInternal(node, true);
                    z2 = true;
                }
                return z2;
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                // Both views report the map's size field.
                return this.map.size;
            default:
                return this.map.size;
        }
    }
}
