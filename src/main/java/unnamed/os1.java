package unnamed;

/** A GL shader program that takes input textures and gives back used ones. */
public interface os1 {
    /** Queues texture {@code texture} at {@code presentationTimeUs} for processing. */
    void h(is1 glObjectsProvider, ps1 texture, long presentationTimeUs);

    /** Takes back an output texture the consumer is done with. */
    void i(ps1 texture);
}
