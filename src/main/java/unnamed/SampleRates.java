package unnamed;

/** A capture sample rate and the rate the encoder gets (they differ for slow/fast motion). */
public final class SampleRates {
    public final int captureRate;
    public final int encodeRate;

    public SampleRates(int captureRate, int encodeRate) {
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }
}
