package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A camera as the feature resolver sees it: which way it faces, the features it supports and how
 * many of them it can run together.
 */
public final class CameraDescriptor {
    public final int lensFacing;
    public final Set<Feature> supportedFeatures;
    public final int maxCombinedFeatures;

    public CameraDescriptor(int lensFacing, Set<Feature> supportedFeatures, int maxCombinedFeatures) {
        this.lensFacing = lensFacing;
        this.supportedFeatures = supportedFeatures;
        this.maxCombinedFeatures = maxCombinedFeatures;
    }

    public int facing() {
        return lensFacing;
    }

    /** Whether the camera can run all these features at once. */
    public boolean supports(Collection<Feature> features) {
        return features.size() <= maxCombinedFeatures && supportedFeatures.containsAll(features);
    }
}
