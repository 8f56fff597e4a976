package unnamed;

/**
 * The decision for one model output row: its confidence and class, whether that class is a
 * target, the box format (1 centre/size, 2 corners) and the raw scores behind it.
 */
public final class ClassScore {
    public final float confidence;
    public final int classId;
    public final boolean isTarget;
    public final int boxFormat;
    public final float objectness;
    public final int bestClassId;
    public final float bestClassScore;
    public final float targetClassScore;

    public ClassScore(float confidence, int classId, boolean isTarget, int boxFormat, float objectness,
                      int bestClassId, float bestClassScore, float targetClassScore) {
        this.confidence = confidence;
        this.classId = classId;
        this.isTarget = isTarget;
        this.boxFormat = boxFormat;
        this.objectness = objectness;
        this.bestClassId = bestClassId;
        this.bestClassScore = bestClassScore;
        this.targetClassScore = targetClassScore;
    }
}
