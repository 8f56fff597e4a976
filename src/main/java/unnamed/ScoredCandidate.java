package unnamed;

/** A detection with its selection score and the parts of that score. */
public final class ScoredCandidate {
    public final DetectedTarget target;
    public final float score;
    public final float area;
    public final float center;
    public final float overlap;
    public final int persistence;

    public ScoredCandidate(DetectedTarget target, float score, float area, float center, float overlap, int persistence) {
        this.target = target;
        this.score = score;
        this.area = area;
        this.center = center;
        this.overlap = overlap;
        this.persistence = persistence;
    }
}
