/*
 * A key-value node that can sit in a tree, through parent, left, right and height, and at the same
 * time in a circular doubly linked list, through prev and next. The key is fixed at construction
 * while the value can change, and equality and hashing follow the Map.Entry rules on key and
 * value. A node built with no arguments heads an empty list, and each keyed node splices itself
 * into that list when built.
 */
package unnamed;

import java.util.Map;

public final class TreeNode
implements Map.Entry {

    public TreeNode left;

    public TreeNode right;

    public Object value;

    public final Object key;

    public TreeNode prev;

    public TreeNode next;

    public TreeNode parent;

    /**
     * A new keyed node starts at height 1; the header node stays at 0.
     */
    public int height;

    /**
     * The header links to itself, so an empty list is a single node whose prev and next are
     * itself.
     */
    public TreeNode() {
        this.key = null;
        this.prev = this;
        this.next = this;
    }

    /**
     * Both prev and next must be non-null. When next is prev's current successor, the node lands
     * between them; for example, passing the header as both on an empty list gives a two-node
     * ring.
     */
    public TreeNode(TreeNode parent, Object key, TreeNode next, TreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean zEquals;
        // Equal to any Map.Entry of any class that has an equal key and value, where null matches
        // only null.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object k = this.key;
            if (k == null) {
                zEquals = entry.getKey() == null;
            } else {
                zEquals = k.equals(entry.getKey());
            }
            if (zEquals) {
                Object obj2 = this.value;
                if (obj2 == null) {
                    zEquals = entry.getValue() == null;
                } else {
                    zEquals = obj2.equals(entry.getValue());
                }
                if (zEquals) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object k = this.key;
        // A null key or value hashes as 0. For example, key hash 6 and value hash 3 give 6 ^ 3 =
        // 5.
        int iHashCode = k == null ? 0 : k.hashCode();
        Object obj = this.value;
        return iHashCode ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object object) {
        // Null values are refused through Assertions.fail; any other value replaces the old one,
        // which is returned.
        if (object != null) {
            Object v = this.value;
            this.value = object;
            return v;
        }
        Assertions.fail("value == null");
        return null;
    }

    @Override
    public final String toString() {
        // Printed as key=value, with null shown as "null".
        return StringUtils.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
