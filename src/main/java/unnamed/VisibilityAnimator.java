/*
 * Serves as an animation listener in one of two modes chosen by the constructor. Kind 0 shows a
 * view when its animation starts and sets a stored visibility when it ends unless cancelled. Kind
 * 1 tracks an AnimationGroup, calling its callback's onStart once and onEnd after every child has
 * ended. In kind 0, started marks a cancellation and index holds the target visibility; in kind 1
 * they hold the started state and the count of ended children.
 */
package unnamed;

public final class VisibilityAnimator extends AnimationListenerBase {
    public final int kind;
    public final Object target;
    public boolean started;
    public int index;

    public VisibilityAnimator(AnimationGroup group) {
        this.kind = 1;
        this.target = group;
        this.started = false;
        this.index = 0;
    }

    public VisibilityAnimator(VisibilityTarget target, int visibility) {
        this.kind = 0;
        this.target = target;
        this.index = visibility;
        this.started = false;
    }

    @Override
    public void onAnimationCancel() {
        switch (this.kind) {
            case 0:
                this.started = true;
                return;
            default:
        }
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A cancelled animation leaves the view visible as it was set on start.
                if (!this.started) {
                    ((VisibilityTarget) obj).view.setVisibility(this.index);
                    return;
                }
                return;
            default:
                int i2 = this.index + 1;
                this.index = i2;
                AnimationGroup animationSet = (AnimationGroup) obj;
                // For a group of 3 children the third end brings index to 3, calls onEnd and
                // resets the state so the group can run again.
                if (i2 == animationSet.children.size()) {
                    AnimationCallback animationListener = animationSet.callback;
                    if (animationListener != null) {
                        animationListener.onEnd();
                    }
                    this.index = 0;
                    this.started = false;
                    animationSet.animating = false;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((VisibilityTarget) obj).view.setVisibility(0);
                return;
            default:
                if (!this.started) {
                    this.started = true;
                    AnimationCallback animationListener = ((AnimationGroup) obj).callback;
                    if (animationListener != null) {
                        animationListener.onStart();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
