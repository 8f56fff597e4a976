package unnamed;

/** Hears the end of a Transition. */
public abstract class TransitionListener {
    public abstract void onTransitionEnd(Transition transition);
}
