package unnamed;

/** Receives texture producers as they become ready or end. */
public interface TextureProducerListener {
    void b(TextureProducer producer, boolean ended);
}
