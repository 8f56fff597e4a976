/*
 * When a transition ends, removes it from the running list kept for the host scene's root view and
 * unregisters itself from that transition.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionEndRemover extends TransitionListener {
    public final TransitionScene host;
    public final RunningTransitions runningTransitions;

    public TransitionEndRemover(TransitionScene transitionScene, RunningTransitions runningTransitions) {
        this.host = transitionScene;
        this.runningTransitions = runningTransitions;
    }

    @Override // unnamed.TransitionListener
    public final void onTransitionEnd(Transition transition) {
        ViewGroup viewGroup;
        TransitionScene transitionScene = this.host;
        viewGroup = transitionScene.sceneRoot;
        // Expects a list for the scene root; with no entry, null comes back and the remove throws
        // NullPointerException.
        ArrayList runningList = (ArrayList) this.runningTransitions.getOrDefault(viewGroup, null);
        runningList.remove(transition);
        transition.removeListener(this);
    }
}
