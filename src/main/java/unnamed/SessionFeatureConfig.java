package unnamed;

import java.util.List;
import java.util.Set;

/**
 * What a camera session asks for: features it must have, features it would like in order of
 * preference, and the outputs (preview, capture, ...) it binds.
 */
public final class SessionFeatureConfig {
    public final Set<Feature> requiredFeatures;
    public final List<Feature> preferredFeatures;
    public final List<DeviceFeature> deviceFeatures;

    public SessionFeatureConfig(Set<Feature> requiredFeatures, List<Feature> preferredFeatures,
            List<DeviceFeature> deviceFeatures) {
        this.requiredFeatures = requiredFeatures;
        this.preferredFeatures = preferredFeatures;
        this.deviceFeatures = deviceFeatures;
    }

    @Override
    public String toString() {
        return "SessionFeatureConfig(required=" + requiredFeatures + ", preferred=" + preferredFeatures
                + ", outputs=" + deviceFeatures + ")";
    }
}
