package unnamed;

/**
 * Identifies a media period: the period uid {@link #periodUid}, the ad group and ad index (-1 when not an
 * ad) and the window sequence number.
 */
public class MediaPeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInGroup;
    public final long windowSequenceNumber;

    public MediaPeriodKey(Object periodUid, int adGroupIndex, int adIndexInGroup, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInGroup = adIndexInGroup;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    /** Whether the period is an ad. */
    public final boolean isAd() {
        return adGroupIndex != -1;
    }
}
