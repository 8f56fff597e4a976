package unnamed;

/** The AV1 sequence header flags that decide how frame headers are read. */
public final class SequenceHeader {
    public final boolean reducedStillPictureHeader;
    public final boolean decoderModelInfoPresent;
    public final boolean frameIdNumbersPresent;
    public final boolean chooseScreenContentTools;
    public final boolean chooseIntegerMv;
    public final int orderHintBits;

    public SequenceHeader(boolean reducedStillPictureHeader, boolean decoderModelInfoPresent,
                          boolean frameIdNumbersPresent, boolean chooseScreenContentTools,
                          boolean chooseIntegerMv, int orderHintBits) {
        this.reducedStillPictureHeader = reducedStillPictureHeader;
        this.decoderModelInfoPresent = decoderModelInfoPresent;
        this.frameIdNumbersPresent = frameIdNumbersPresent;
        this.chooseScreenContentTools = chooseScreenContentTools;
        this.chooseIntegerMv = chooseIntegerMv;
        this.orderHintBits = orderHintBits;
    }
}
