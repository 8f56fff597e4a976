package unnamed;

/**
 * Hears the life cycle of scene transitions and view transitions; every hook is optional.
 */
public interface TransitionCallback {
    default void onTransitionStart(SceneTransition transition) {
    }

    default void onTransitionEnd(SceneTransition transition) {
    }

    default void onTransitionStart(ViewTransition transition) {
    }

    default void onTransitionEnd(ViewTransition transition) {
    }

    default void onTransitionCancel(ViewTransition transition) {
    }

    default void onTransitionPause() {
    }

    default void onTransitionResume() {
    }

    default void onTransitionReady(ViewTransition transition) {
    }
}
