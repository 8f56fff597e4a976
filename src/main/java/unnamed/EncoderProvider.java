package unnamed;

/** Creates named transports for one encoding and transformer. */
public interface EncoderProvider {

    PayloadEncoder createEncoder(String name, PayloadEncoding encoding, PayloadTransformer transformer);
}
