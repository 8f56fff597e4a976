/*
 * Adapts one of two backing containers to the CollectionAccess operations, with kind fixed at
 * construction. Kind 0 treats target as a ConstructorMap whose keys and values alternate in one
 * array. Any other kind treats it as a ClassSet whose elements act as both key and value. Target
 * is cast on every call, so a target of the wrong type fails with ClassCastException at first use.
 * asMap and setValueAt work only for the map kind and throw UnsupportedOperationException
 * otherwise.
 */
package unnamed;

import java.util.Map;

public final class MapCollectionView extends CollectionAccess {
    public final int kind;
    public final Object target;

    public MapCollectionView(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void clearAll() {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ConstructorMap) target).clear();
                break;
            default:
                ((ClassSet) target).clear();
        }
    }

    @Override
    public final Object entryAt(int i, int j) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ConstructorMap map = (ConstructorMap) target;
                // Entry i occupies slots 2i and 2i+1, and j picks the key (0) or the value (1);
                // for i = 3 and j = 1 the slot is 7.
                return map.array[(i << 1) + j];
            default:
                // A set element is its own key and value, so j is ignored here.
                return ((ClassSet) target).array[i];
        }
    }

    @Override
    public final Map asMap() {
        switch (kind) {
            case 0:
                return (ConstructorMap) target;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int count() {
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((ConstructorMap) target).size;
            default:
                return ((ClassSet) target).size;
        }
    }

    @Override
    public final int indexOfKey(Object object) {
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((ConstructorMap) target).indexOfKey(object);
            default:
                ClassSet set = (ClassSet) target;
                // Null is looked up on its own because it has no hashCode; any other object is
                // passed along with its hash.
                return object == null ? set.indexOfNull() : set.indexOf(object.hashCode(), object);
        }
    }

    @Override
    public final int indexOfValue(Object object) {
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((ConstructorMap) target).indexOfValue(object);
            default:
                ClassSet set = (ClassSet) target;
                // Same lookup as indexOfKey, because in a set the value is the element itself.
                return object == null ? set.indexOfNull() : set.indexOf(object.hashCode(), object);
        }
    }

    @Override
    public final void putEntry(Object object, Object object2) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ConstructorMap) target).put(object, object2);
                return;
            default:
                ((ClassSet) target).add(object);
        }
    }

    @Override
    public final void removeAt(int i) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ConstructorMap) target).removeAt(i);
                return;
            default:
                ((ClassSet) target).removeAt(i);
        }
    }

    @Override
    public final Object setValueAt(int i, Object object) {
        switch (kind) {
            case 0:
                ConstructorMap map = (ConstructorMap) this.target;
                // values sit at the odd positions of the interleaved array
                int i2 = (i << 1) + 1;
                Object[] entries = map.array;
                // For i = 2 this writes slot 5 and returns the value that was there, leaving the
                // key in slot 4 untouched.
                Object obj = entries[i2];
                entries[i2] = object;
                return obj;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }
}
