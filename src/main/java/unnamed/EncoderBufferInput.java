package unnamed;

/** An encoder's input: the encoder (l) it feeds. */
public final class EncoderBufferInput {
    public final EncoderErrorReporter l;

    public EncoderBufferInput(EncoderErrorReporter encoder) {
        this.l = encoder;
    }
}
