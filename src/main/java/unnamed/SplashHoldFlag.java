package unnamed;

/** The splash screen's keep-on-screen condition; kind 6 keeps it until released. */
public final class SplashHoldFlag implements SplashKeepCondition {
    public final int kind;
    public volatile boolean keep;

    public SplashHoldFlag(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return keep;
    }
}
