package unnamed;

/** Coverage of a vehicle side: segments captured, the last segment key and front/rear coverage. */
public final class SideProgress {
    public final int segmentCount;
    public final String segmentKey;
    public final float frontCoverage;
    public final float rearCoverage;

    public SideProgress(int segmentCount, String segmentKey, float frontCoverage, float rearCoverage) {
        this.segmentCount = segmentCount;
        this.segmentKey = segmentKey;
        this.frontCoverage = frontCoverage;
        this.rearCoverage = rearCoverage;
    }
}
