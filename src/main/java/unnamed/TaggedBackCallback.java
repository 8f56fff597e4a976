package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.ui.intro.ValueIntroActivity;

/**
 * System back on the value intro (kind 7): leaving the first-open intro marks it seen, like the
 * toolbar's up button, so home does not show it again.
 */
public final class TaggedBackCallback extends OnBackPressedCallback {
    public final ValueIntroActivity activity;
    public final int kind;

    public TaggedBackCallback(ValueIntroActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if ("first_open".equals(activity.getIntentMode())) {
            MainActivity.markValueIntroSeen(activity);
        }
        activity.finish();
    }
}
