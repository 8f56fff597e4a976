package unnamed;

/** A feature cannot be used because the session lacks the output kind it needs. */
public final class MissingFeatureResult {
    public final DeviceFeatureKind missingFeature;
    public final Feature requiredBy;

    public MissingFeatureResult(DeviceFeatureKind missingFeature, Feature requiredBy) {
        this.missingFeature = missingFeature;
        this.requiredBy = requiredBy;
    }

    @Override
    public String toString() {
        return missingFeature + " missing for " + requiredBy;
    }
}
