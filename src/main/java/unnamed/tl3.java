package unnamed;

/** The splash screen's keep-on-screen condition; kind 6 keeps it until released. */
public final class tl3 implements ru1 {
    public final int kind;
    public volatile boolean keep;

    public tl3(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean a() {
        return keep;
    }
}
