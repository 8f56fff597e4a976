package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * An accessibility action that moves a view's behaviour to a state, such as a bottom sheet
 * expanded or collapsed. Registered through ViewCompat.replaceAccessibilityAction; the action's
 * arguments are not needed, so perform hands on to applyState.
 */
public interface ViewStateCommand extends AccessibilityViewCommand {
    /** Applies the state to the view's behaviour; true when the action was handled. */
    boolean applyState(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return applyState(view);
    }
}
