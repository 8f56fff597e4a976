package unnamed;

/** A frame given to a consumer: its texture producer {@link #a} and time {@link #b}. */
public final class TextureReleaseEntry {
    public final TextureProducer a;
    public final long b;

    public TextureReleaseEntry(TextureProducer a, long b) {
        this.a = a;
        this.b = b;
    }
}
