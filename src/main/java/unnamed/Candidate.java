package unnamed;

import android.graphics.RectF;

/** A target row of the model output with its box in model and in source coordinates. */
public final class Candidate {
    public final float confidence;
    public final RectF modelBox;
    public final RectF sourceBox;
    public final int classId;
    public final int rowIndex;
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final float objectness;
    public final float targetClassScore;
    public final int bestClassId;
    public final float bestClassScore;
    public final String coordSpace;
    /** How many rows passed the target and confidence tests in the same output. */
    public int validCount;

    public Candidate(float confidence, RectF modelBox, RectF sourceBox, int classId, int rowIndex, float x,
                     float y, float w, float h, float objectness, float targetClassScore, int bestClassId,
                     float bestClassScore, String coordSpace) {
        this.confidence = confidence;
        this.modelBox = modelBox;
        this.sourceBox = sourceBox;
        this.classId = classId;
        this.rowIndex = rowIndex;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.objectness = objectness;
        this.targetClassScore = targetClassScore;
        this.bestClassId = bestClassId;
        this.bestClassScore = bestClassScore;
        this.coordSpace = coordSpace;
    }
}
