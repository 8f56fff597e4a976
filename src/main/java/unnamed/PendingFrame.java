package unnamed;

/** A frame ready for the next shader program: its texture and presentation time. */
public final class PendingFrame {
    public final GlTexture texture;
    public final long presentationTimeUs;

    public PendingFrame(GlTexture a, long b) {
        this.texture = a;
        this.presentationTimeUs = b;
    }
}
