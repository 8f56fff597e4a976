package unnamed;

/**
 * Merged holder. Kind 0 is the message-info factory of SchemaRegistry (infoFactory); the audio
 * role holds the audio output whose capabilities receiver routing reads.
 */
public final class PayloadReaderFactory {
    public final int kind;
    public final Object infoFactory;
    public final Object audioOutput;

    public PayloadReaderFactory(int kind) {
        this.kind = kind;
        this.infoFactory = kind == 0 ? new MessageInfoLookup() : null;
        this.audioOutput = null;
    }

    public PayloadReaderFactory(Object audioOutput) {
        this.kind = 1;
        this.infoFactory = null;
        this.audioOutput = audioOutput;
    }
}
