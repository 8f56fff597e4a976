/*
 * Holds an immutable list of Key groups copied from the constructor arguments. Equality is by
 * length and list contents, and the hash is computed lazily and cached.
 */
package unnamed;

/** An immutable array of {@link Key}s. */
public final class TrackGroupArray {

    /** An empty array of track groups. */
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    /** The number of groups in the array. Greater than or equal to zero. */
    public final int length;

    public final ReadOnlyList trackGroups;
    /**
     * Zero means not yet computed, so a list whose hash really is 0 is rehashed on every call.
     */
    public int cachedHash;

    public TrackGroupArray(Key... trackGroups) {
        this.trackGroups = ListFactory.copyOf(trackGroups);
        length = trackGroups.length;
        // Compares every pair; duplicates are only logged, so construction still succeeds.
        for (int i = 0; i < this.trackGroups.size; i++) {
            for (int j = i + 1; j < this.trackGroups.size; j++) {
                if (((Key) this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    AudioLog.e("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    /** Returns the group at a given index. */
    public Key get(int index) {
        return (Key) trackGroups.get(index);
    }

    @SuppressWarnings({"EqualsGetClass", "ReferenceEquality"})
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        // Length is compared first, before the element-by-element list comparison.
        return length == other.length && trackGroups.equals(other.trackGroups);
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = trackGroups.hashCode();
        }
        return cachedHash;
    }

    static {
        MediaUtil.toRadixString(0);
    }

    @Override
    public String toString() {
        return trackGroups.toString();
    }
}
