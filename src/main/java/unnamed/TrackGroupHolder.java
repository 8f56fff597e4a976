/*
 * Holds a list of track group entries and answers whether any selected track sits in a group of a
 * given type. Two holders are equal when their lists are equal.
 */
package unnamed;

public final class TrackGroupHolder {

	/**
	 * An empty instance.
	 */
	public static final TrackGroupHolder DEFAULT = new TrackGroupHolder(RegularImmutableList.EMPTY);

	static {
		MediaUtil.intToKey(0);
	}

	public final ConfigValue trackGroups;
	
	public TrackGroupHolder(RegularImmutableList trackGroups) {
		this.trackGroups = ConfigValue.copyOf(trackGroups);
	}

	/** Returns whether a group with a selected track has the specified {@code trackType}. */
	public final boolean hasTrackType(int trackType) {
		for (int trackGroupIndex = 0; trackGroupIndex < trackGroups.size(); trackGroupIndex++) {
			TrackGroupInfo trackGroup = (TrackGroupInfo) trackGroups.get(trackGroupIndex);
			for (int trackIndex = 0; trackIndex < trackGroup.selected.length; trackIndex++) {
				// The type is checked only on selected tracks, so a group of the right type with
				// no selected tracks does not count.
				if (trackGroup.selected[trackIndex] && trackGroup.group.type == trackType) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean equal = true;
		if (this == obj) {
			return true;
		} else {
			equal = false;
		}
		// The exact-class check means null or any other class compares unequal.
		if (obj == null || TrackGroupHolder.class != obj.getClass()) {
			return equal;
		}
		TrackGroupHolder other = (TrackGroupHolder) obj;
		return trackGroups.equals(other.trackGroups);
	}

	@Override
	public final int hashCode() {
		return trackGroups.hashCode();
	}
}
