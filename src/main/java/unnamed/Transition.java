package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A layout change animated between values captured before and after it. Subclasses capture the
 * properties they animate; values are kept per view for the start and the end state.
 */
public abstract class Transition implements Cloneable {
    public ArrayList<TransitionListener> listeners = new ArrayList<>();
    public HashMap<View, TransitionValueSet> startValues = new HashMap<>();
    public HashMap<View, TransitionValueSet> endValues = new HashMap<>();
    /** Animators started by this transition that have not ended yet. */
    public ArrayList<Animator> runningAnimators = new ArrayList<>();

    /** Stores this transition's properties of one view into values. */
    public abstract void captureValues(TransitionValueSet values, boolean start);

    /** Captures start (start == true) or end values of the root and all its descendants. */
    public void captureValues(ViewGroup root, boolean start) {
        HashMap<View, TransitionValueSet> target = start ? startValues : endValues;
        target.clear();
        captureHierarchy(root, start, target);
    }

    private void captureHierarchy(View view, boolean start, HashMap<View, TransitionValueSet> target) {
        TransitionValueSet values = new TransitionValueSet(view);
        captureValues(values, start);
        target.put(view, values);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureHierarchy(group.getChildAt(i), start, target);
            }
        }
    }

    /** Pauses the animators this transition runs under the given root. */
    public void pause(ViewGroup root) {
        for (Animator animator : runningAnimators) {
            animator.pause();
        }
    }

    public Transition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Copies settings only; listeners, captured values and animators are not shared. */
    @Override
    public Transition clone() {
        try {
            Transition copy = (Transition) super.clone();
            copy.listeners = new ArrayList<>();
            copy.startValues = new HashMap<>();
            copy.endValues = new HashMap<>();
            copy.runningAnimators = new ArrayList<>();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Tells the listeners this transition has ended. */
    public void dispatchEnd() {
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }
}
