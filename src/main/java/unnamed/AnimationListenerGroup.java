package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.HashSet;
import java.util.Set;

/** Tracks which of a group's animators are running, so the group knows when all have ended. */
public final class AnimationListenerGroup extends AnimatorListenerAdapter {
    public final Set<Animator> running = new HashSet<>();

    @Override
    public void onAnimationStart(Animator animation) {
        running.add(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        running.remove(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        running.remove(animation);
    }

    public final boolean isRunning() {
        return !running.isEmpty();
    }
}
