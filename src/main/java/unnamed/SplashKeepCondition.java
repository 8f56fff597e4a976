package unnamed;

/** Whether the splash screen must stay on screen for now. */
public interface SplashKeepCondition {
    boolean shouldKeepOnScreen();
}
