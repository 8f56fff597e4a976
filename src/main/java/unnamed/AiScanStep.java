package unnamed;

/** A step of an AI scan session as stored in reports: the scan step, its key and label. */
public final class AiScanStep {
    public final ScanStep step;
    public final String key;
    public final int labelRes;

    public AiScanStep(ScanStep step) {
        this.step = step;
        this.key = step.key;
        this.labelRes = step.labelRes;
    }
}
