package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;

/** One view animated by one animator; listeners hear start, end, cancel, pause and resume. */
public final class ViewTransition {
    public final View view;
    public final Animator animator;
    public final ArrayList<TransitionCallback> listeners = new ArrayList<>();

    public ViewTransition(View view, Animator animator) {
        this.view = view;
        this.animator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                for (TransitionCallback l : new ArrayList<>(listeners)) {
                    l.onTransitionStart(ViewTransition.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator a) {
                for (TransitionCallback l : new ArrayList<>(listeners)) {
                    l.onTransitionCancel(ViewTransition.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator a) {
                for (TransitionCallback l : new ArrayList<>(listeners)) {
                    l.onTransitionEnd(ViewTransition.this);
                }
            }
        });
    }

    public void addListener(TransitionCallback listener) {
        listeners.add(listener);
        if (listener instanceof Animator.AnimatorListener) {
            animator.addListener((Animator.AnimatorListener) listener);
        }
    }

    public void start() {
        for (TransitionCallback l : new ArrayList<>(listeners)) {
            l.onTransitionReady(this);
        }
        animator.start();
    }

    public void pause() {
        animator.pause();
        for (TransitionCallback l : new ArrayList<>(listeners)) {
            l.onTransitionPause();
        }
    }

    public void resume() {
        animator.resume();
        for (TransitionCallback l : new ArrayList<>(listeners)) {
            l.onTransitionResume();
        }
    }
}
