package unnamed;

import java.util.Map;

/**
 * Index-based access to an array-backed map or set, so one set of key, value and entry views can
 * serve both.
 */
public abstract class CollectionAccess {
    /** Which views (0 none yet) have been created; views are built lazily. */
    public int createdViews;

    protected CollectionAccess(int createdViews) {
        this.createdViews = createdViews;
    }

    public abstract void clearAll();

    /** Key (j 0) or value (j 1) of entry i. */
    public abstract Object entryAt(int i, int j);

    public abstract Map asMap();

    public abstract int count();

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void putEntry(Object key, Object value);

    public abstract void removeAt(int i);

    public abstract Object setValueAt(int i, Object value);
}
