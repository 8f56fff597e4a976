package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Resolves the feature group of a camera session against one camera. */
public final class SessionStore {
    public final CameraDescriptor camera;

    public SessionStore(CameraDescriptor camera) {
        this.camera = camera;
    }

    /**
     * Null when the session has an output of the kind the feature needs (or it needs none), else
     * what is missing.
     */
    public static MissingFeatureResult checkFeature(Feature feature, List<DeviceFeature> deviceFeatures) {
        if (feature.requiredKind == null) {
            return null;
        }
        for (DeviceFeature output : deviceFeatures) {
            if (DeviceFeatureKinds.of(output) == feature.requiredKind) {
                return null;
            }
        }
        return new MissingFeatureResult(feature.requiredKind, feature);
    }

    /**
     * Picks preferred features from index on, on top of the required ones and those already
     * chosen. Each preferred feature is tried with the rest first and left out only when no group
     * with it is supported, so earlier preferences win. Returns ResolvedResult, or
     * NotSupportedResult when even the required and chosen features cannot run together.
     */
    public Object resolve(SessionFeatureConfig config, List<Feature> preferred, int index, List<Feature> chosen) {
        Set<Feature> group = new LinkedHashSet<>(config.requiredFeatures);
        group.addAll(chosen);
        if (!camera.supports(group)) {
            return new NotSupportedResult();
        }
        if (index >= preferred.size()) {
            return new ResolvedResult(new FeatureGroupResolution(group));
        }
        List<Feature> withNext = new ArrayList<>(chosen);
        withNext.add(preferred.get(index));
        Object result = resolve(config, preferred, index + 1, withNext);
        if (result instanceof ResolvedResult) {
            return result;
        }
        return resolve(config, preferred, index + 1, chosen);
    }
}
