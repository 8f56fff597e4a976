package unnamed;

/** A frame ready for the next shader program: its texture and presentation time. */
public final class PendingFrame {
    public final GlTexture a;
    public final long b;

    public PendingFrame(GlTexture a, long b) {
        this.a = a;
        this.b = b;
    }
}
