package unnamed;

/** Where an encoder's input comes from: a surface or a buffer provider. */
public interface EncoderSource {
}
