/*
 * Holds one mutable Cursor reference that callers can set and read.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
