package unnamed;

/** A GL shader program that takes input textures and gives back used ones. */
public interface TextureShaderProgram {
    /** Queues texture {@code texture} at {@code presentationTimeUs} for processing. */
    void queueInputFrame(GlObjectsSource glObjectsProvider, GlTexture texture, long presentationTimeUs);

    /** Takes back an output texture the consumer is done with. */
    void releaseOutputFrame(GlTexture texture);
}
