/*
 * Two callbacks for an action mode, one per item click, one on destruction.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionCallback {
    boolean onActionItemClicked(MenuBuilder mode, MenuItem item);

    void onDestroyActionMode(MenuBuilder mode);
}
