package unnamed;

/** Produces GL textures; a texture is given back once its frame at a time is used. */
public interface TextureProducer {
    /** Releases the output texture of the frame at {@code presentationTimeUs}. */
    void releaseOutputTexture(long presentationTimeUs);
}
