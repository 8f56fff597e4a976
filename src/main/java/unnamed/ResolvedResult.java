package unnamed;

/** Feature resolution succeeded with this group. */
public final class ResolvedResult {
    public final FeatureGroupResolution resolvedFeatureGroup;

    public ResolvedResult(FeatureGroupResolution resolvedFeatureGroup) {
        this.resolvedFeatureGroup = resolvedFeatureGroup;
    }
}
