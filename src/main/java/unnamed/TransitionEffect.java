package unnamed;

import android.animation.Animator;

/** The effect an animation belongs to: it is told when that animator ends. */
public interface TransitionEffect {
    void onAnimatorEnded(Animator animator);
}
