package unnamed;

/** Options of the language identifier: the confidence a language needs to be reported. */
public final class DelegateCreator {
    public final float confidenceThreshold;

    public DelegateCreator() {
        this(0.5f);
    }

    public DelegateCreator(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }
}
