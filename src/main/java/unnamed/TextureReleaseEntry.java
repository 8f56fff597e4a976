package unnamed;

/** A frame given to a consumer: its texture producer {@link #a} and time {@link #b}. */
public final class TextureReleaseEntry {
    public final TextureProducer textureProducer;
    public final long presentationTimeUs;

    public TextureReleaseEntry(TextureProducer a, long b) {
        this.textureProducer = a;
        this.presentationTimeUs = b;
    }
}
