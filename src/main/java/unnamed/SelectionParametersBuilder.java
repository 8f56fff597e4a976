package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Edits a copy of selection parameters: track overrides (one per track group key) and which track
 * types are disabled. build returns the parameters with the size limits of the original.
 */
public final class SelectionParametersBuilder {
    private final SelectionParameters base;
    public final Map<Object, TrackOverride> overrides = new LinkedHashMap<>();
    public final Set<Integer> disabledTrackTypes = new HashSet<>();

    public SelectionParametersBuilder(SelectionParameters base) {
        this.base = base;
    }

    /** Adds an override, replacing any earlier one for the same track group. */
    public SelectionParametersBuilder addOverride(TrackOverride override) {
        overrides.put(override.trackGroup, override);
        return this;
    }

    public SelectionParametersBuilder setTypeDisabled(int trackType, boolean disabled) {
        if (disabled) {
            disabledTrackTypes.add(trackType);
        } else {
            disabledTrackTypes.remove(trackType);
        }
        return this;
    }

    public SelectionParameters build() {
        return new SelectionParameters(base.maxWidth, base.maxHeight, base.allowRotation);
    }
}
