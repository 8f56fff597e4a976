/*
 * Holds a list of ad groups and answers lookups, equality, hashing and a text dump over it. A
 * negative group index gets the shared empty NO_AD_GROUP instead of an array slot. The static
 * block builds NONE with no groups and derives NO_AD_GROUP from a zero-length group by resizing
 * its arrays. toString walks every group's state and duration arrays together.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {

    public static final AdPlaybackState NONE;

    public static final AdGroup NO_AD_GROUP;

    public final int adGroupCount;

    public final AdGroup[] adGroups;

    /**
     * The array is stored as given, not copied, so later changes by the caller show through;
     * adGroupCount is fixed at construction from its length.
     */
    public AdPlaybackState(AdGroup[] adGroups) {

        this.adGroupCount = adGroups.length;
        this.adGroups = adGroups;

    }

    /**
     * Any negative index maps to NO_AD_GROUP; an index at or past adGroupCount throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public final AdGroup getAdGroup(int i) {

        if (i < 0) { return NO_AD_GROUP;

        } else {
            return adGroups[i];
        }

    }

    @Override
    public final boolean equals(Object obj) {

        if (this != obj) {
            AdPlaybackState other;

            // Only the exact same class is equal, so a subclass instance never matches; groups are
            // compared element by element with their own equals.
            if (obj != null && AdPlaybackState.class == obj.getClass()) {
                other = (AdPlaybackState)obj;

                if (adGroupCount == other.adGroupCount && Arrays.equals(adGroups, other.adGroups)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        // Worked example for NONE: Arrays.hashCode of an empty array is 1 and adGroupCount is 0,
        // so the result is 1 + (0 + 1) * 961 = 962.
        return Arrays.hashCode(this.adGroups)
                + (adGroupCount * 29791 + 1) * 961;
    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[");

        int i = 0;
        // Each group's durationsUs must be at least as long as its states, or the duration lookup
        // throws. A group with states {1, 3} prints as ad(state=R, durationUs=...), ad(state=P,
        // durationUs=...).
        while (i < adGroups.length) {

            builder.append("adGroup(timeUs=0, contentResumeOffsetUs=0, ads=[");

            for (int j = 0; j < adGroups[i].states.length; ++j) {

                builder.append("ad(state=");

                // State codes 0 to 4 map to '_', 'R', 'S', 'P' and '!'; any other code prints '?'.
                switch (adGroups[i].states[j]) {

                    case 0:
                        builder.append('_');
                        break;
                    case 1:
                        builder.append('R');
                        break;
                    case 2:
                        builder.append('S');
                        break;
                    case 3:
                        builder.append('P');
                        break;
                    case 4:
                        builder.append('!');
                        break;
                    default:
                        builder.append('?');
                }

                builder.append(", durationUs=");
                builder.append(this.adGroups[i].durationsUs[j]);
                builder.append(')');

                if (j < this.adGroups[i].states.length - 1) {
                    builder.append(", ");
                }
            }

            builder.append("])");

            if (i < this.adGroups.length - 1) {
                builder.append(", ");
            }

            ++i;
        }

        builder.append("])");

        return builder.toString();

    }

    static {
        NONE = new AdPlaybackState(new AdGroup[0] );

        AdGroup emptyGroup = new AdGroup(-1, -1,
                new int[0], new MediaTimelineHolder[0], new long[0], new String[0], new AdMetadata[0]);

        int[] states = emptyGroup.states;
        int stateCount = states.length;
        // The source arrays have length zero, so each Math.max keeps the length at zero and the
        // fill calls cover an empty range.
        int newStateCount = Math.max(0, stateCount);
        int[] newStates = Arrays.copyOf(states, newStateCount);
        Arrays.fill(newStates, stateCount, newStateCount, 0);

        long[] durations = emptyGroup.durationsUs;
        int durationCount = durations.length;
        int newDurationCount = Math.max(0, durationCount);
        long[] newDurations = Arrays.copyOf(durations, newDurationCount);
        // added durations are marked as unset
        Arrays.fill(newDurations, durationCount, newDurationCount, -9223372036854775807L);

        MediaTimelineHolder[] newHolders = Arrays.copyOf(emptyGroup.mediaTimelineHolders, 0);
        String[] newIds = Arrays.copyOf(emptyGroup.ids, 0);
        AdMetadata[] metadata = emptyGroup.adMetadata;
        AdMetadata[] newMetadata = Arrays.copyOf(metadata, Math.max(0, metadata.length));

        // The resized, still empty arrays go into the shared group returned for negative indexes.
        NO_AD_GROUP = new AdGroup(0, emptyGroup.count, newStates, newHolders, newDurations, newIds, newMetadata);

        AtomTypes.register(1);
        AtomTypes.register(2);
        AtomTypes.register(3);
        AtomTypes.register(4);
    }

}
