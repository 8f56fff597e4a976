package unnamed;

import android.view.Menu;

/** Hears when a support action mode is prepared and when it ends. */
public interface ActionModeHost {
    boolean onPrepareActionMode(SupportActionMode mode, Menu menu);

    void onDestroyActionMode(SupportActionMode mode);
}
