package unnamed;

import android.view.View;

/**
 * Runs an action on click, chosen by kind: 3 for paywall buttons, 4 for report viewer toolbar
 * buttons. A disabled view ignores the click.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;
    public final int kind;

    public RunnableClickListener(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (v.isEnabled()) {
            action.run();
        }
    }
}
