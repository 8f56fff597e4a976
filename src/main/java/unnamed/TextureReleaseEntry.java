package unnamed;

/** A frame given to a consumer: its texture producer {@link #textureProducer} and time {@link #presentationTimeUs}. */
public final class TextureReleaseEntry {
    public final TextureProducer textureProducer;
    public final long presentationTimeUs;

    public TextureReleaseEntry(TextureProducer a, long b) {
        this.textureProducer = a;
        this.presentationTimeUs = b;
    }
}
