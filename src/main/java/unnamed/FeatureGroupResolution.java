package unnamed;

import java.util.Set;

/** The features a session will run with: all required ones plus the preferred ones that fit. */
public final class FeatureGroupResolution {
    public final Set<Feature> features;

    public FeatureGroupResolution(Set<Feature> features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "FeatureGroupResolution(features=" + features + ")";
    }
}
