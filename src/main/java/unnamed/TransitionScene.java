package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Runs a delayed transition on its scene root: just before the next draw it records the transition
 * as running and captures the end values; if the root detaches first the transition is dropped.
 */
public final class TransitionScene implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition transition;
    public ViewGroup sceneRoot;

    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        removeListeners();
        if (!TransitionHelper.PENDING_TRANSITIONS.remove(sceneRoot)) {
            return true;
        }
        RunningTransitions running = TransitionHelper.getRunningTransitions();
        ArrayList<Transition> list = running.get(sceneRoot);
        if (list == null) {
            list = new ArrayList<>();
            running.put(sceneRoot, list);
        }
        list.add(transition);
        transition.addListener(new TransitionEndRemover(this, running));
        transition.captureValues(sceneRoot, false);
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListeners();
        TransitionHelper.PENDING_TRANSITIONS.remove(sceneRoot);
        ArrayList<Transition> list = TransitionHelper.getRunningTransitions().get(sceneRoot);
        if (list != null) {
            list.remove(transition);
        }
    }
}
