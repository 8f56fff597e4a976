package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

/** Several transitions run together (playTogether) or one after another. */
public final class TransitionSet extends Transition {
    public ArrayList<Transition> transitions = new ArrayList<>();
    public boolean started;
    public int changeFlags;
    public boolean playTogether = true;

    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        return this;
    }

    @Override
    public void captureValues(TransitionValueSet values, boolean start) {
        for (Transition child : transitions) {
            child.captureValues(values, start);
        }
    }

    @Override
    public void pause(ViewGroup root) {
        super.pause(root);
        for (Transition child : transitions) {
            child.pause(root);
        }
    }

    @Override
    public TransitionSet clone() {
        TransitionSet copy = (TransitionSet) super.clone();
        copy.transitions = new ArrayList<>();
        for (Transition child : transitions) {
            copy.transitions.add(child.clone());
        }
        return copy;
    }
}
