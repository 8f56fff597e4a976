/*
 * Starts a delayed layout transition on a FrameLayout. It marks the layout pending, clones the
 * given or default transition, pauses transitions already running on it and captures values. It
 * then registers a TransitionScene as both pre-draw and attach-state listener. The default set
 * runs Fade(2), ChangeBounds and Fade(1) in sequence, since playTogether is false. Running
 * transitions are looked up in a per-thread, weakly held map.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velretor.photoflowinspector.proofcamera.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionHelper {
    public static final TransitionSet DEFAULT_TRANSITION;
    public static final ArrayList<ViewGroup> PENDING_TRANSITIONS;
    public static final ThreadLocal<WeakReference<RunningTransitions>> sRunningTransitions;

    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.transitions = new ArrayList<>();
        transitionSet.started = false;
        transitionSet.changeFlags = 0;
        transitionSet.playTogether = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade(1));
        DEFAULT_TRANSITION = transitionSet;
        sRunningTransitions = new ThreadLocal<>();
        PENDING_TRANSITIONS = new ArrayList<>();
    }

    public static RunningTransitions getRunningTransitions() {
        // The map is held weakly per thread; once it has been collected, the next call creates and
        // stores a new empty one.
        WeakReference<RunningTransitions> transitions = sRunningTransitions.get();
        if (transitions != null) {
            RunningTransitions running = transitions.get();
            if (running != null) return running;
        }
        RunningTransitions running = new RunningTransitions(0);
        sRunningTransitions.set(new WeakReference<>(running));
        return running;
    }

    public static void beginTransition(FrameLayout layout, Transition transition) {
        // A layout still in PENDING_TRANSITIONS, or not yet laid out, is skipped, so it never gets
        // a second pending transition.
        if (PENDING_TRANSITIONS.contains(layout) || !layout.isLaidOut()) return;
        PENDING_TRANSITIONS.add(layout);

        Transition transitionToUse = transition;
        if (transitionToUse == null) transitionToUse = DEFAULT_TRANSITION;
        // Cloning keeps the values captured below on a copy instead of on the caller's or the
        // shared default instance.
        Transition transitionClone = transitionToUse.clone();

        ArrayList<Transition> runningTransitions = (ArrayList<Transition>) getRunningTransitions().getOrDefault(layout, null);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            // Transitions already running on this layout are paused before new values are
            // captured.
            for (Transition running : runningTransitions) {
                running.pause(layout);
            }
        }

        transitionClone.captureValues(layout, true);

        if (layout.getTag(R.id.transition_current_scene) != null) {
            CrashLogger.fail();
            return;
        }
        layout.setTag(R.id.transition_current_scene, null);
        TransitionScene scene = new TransitionScene();
        scene.transition = transitionClone;
        scene.sceneRoot = layout;
        // The scene is registered for both attach-state changes and the next pre-draw pass of this
        // layout.
        layout.addOnAttachStateChangeListener(scene);
        layout.getViewTreeObserver().addOnPreDrawListener(scene);
    }
}
