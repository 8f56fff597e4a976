package unnamed;

/** Identifies a period of a timeline by its uid and window sequence number. */
public final class MediaPeriodInfo {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaPeriodInfo(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPeriodInfo && ((MediaPeriodInfo) o).periodUid.equals(periodUid)
                && ((MediaPeriodInfo) o).windowSequenceNumber == windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return periodUid.hashCode() * 31 + (int) windowSequenceNumber;
    }
}
