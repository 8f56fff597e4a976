package unnamed;

/** An encoder's input: the encoder (encoder) it feeds. */
public final class EncoderBufferInput {
    public final EncoderErrorReporter encoder;

    public EncoderBufferInput(EncoderErrorReporter encoder) {
        this.encoder = encoder;
    }
}
