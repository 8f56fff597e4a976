package unnamed;

/** Registers object encoders by class; returns itself for chaining. */
public interface EncoderConfig {

    EncoderConfig registerTypeAdapter(Class cls, Acceptor acceptor);
}
