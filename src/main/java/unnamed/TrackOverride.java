/*
 * Pairs a track group with a set of indices into it. The indices are checked against the group's
 * length and copied into a ConfigValue. equals requires the exact same class, and hashCode is the
 * indices' hash times 31 plus the group's hash.
 */
package unnamed;

import java.util.Collections;

public final class TrackOverride
{
    public final Key trackGroup;
    public final ConfigValue trackIndices;

    static {
        AtomTypes.encode(0);
        AtomTypes.encode(1);
    }

    public TrackOverride(final Key trackGroup, final IndexList list) {
        super();
        // An empty list is accepted. Otherwise every index must lie from 0 to length minus 1, so a
        // length of 3 rejects a list containing 3 or -1.
        if (!list.isEmpty() && ((Integer) Collections.min(list) < 0 || (Integer) Collections.max(list) >= trackGroup.length)) {
            throw new IndexOutOfBoundsException();
        }
        this.trackGroup = trackGroup;
        this.trackIndices = ConfigValue.copyOf(list);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && TrackOverride.class == o.getClass()) {
            final TrackOverride trackOverride = (TrackOverride)o;
            return this.trackGroup.equals(trackOverride.trackGroup) && this.trackIndices.equals(trackOverride.trackIndices);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.trackIndices.hashCode() * 31 + this.trackGroup.hashCode();
    }
}
