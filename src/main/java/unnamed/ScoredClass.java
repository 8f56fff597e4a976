package unnamed;

/** The best class of one output row and its score. */
public final class ScoredClass {
    public final int classId;
    public final float score;

    public ScoredClass(int classId, float score) {
        this.classId = classId;
        this.score = score;
    }
}
