/*
 * Shares a single DecelerateInterpolator that animation code can reuse instead of allocating its
 * own.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;

public abstract class AnimationDefaults {
   public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
