/*
 * Mutable holder that ties together a view, its name, transition values, window id, listener and
 * animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {
   public View view;
   public String name;
   public TransitionValueSet values;
   public WindowId windowId;
   public TransitionEffect listener;
   public Animator animator;
}
