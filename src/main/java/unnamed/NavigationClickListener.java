package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A toolbar's navigation (back arrow) click, chosen by kind. Kind 3 belongs to the photo preview:
 * the screen goes back the way the system back button would.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public NavigationClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof androidx.activity.ComponentActivity) {
            ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.finish();
        }
    }
}
