package unnamed;

/** Told when a group of animations starts and when all of them have ended. */
public interface AnimationCallback {
    void onStart();

    void onEnd();
}
