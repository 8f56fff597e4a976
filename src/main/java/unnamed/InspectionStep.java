package unnamed;

/** A step of an inspection template as text resources: instruction, purpose and focus. */
public final class InspectionStep {
    public final int instructionResId;
    public final int purposeResId;
    public final String purposeDetail;
    public final int focusResId;

    public InspectionStep(int instructionResId, int purposeResId, String purposeDetail, int focusResId) {
        this.instructionResId = instructionResId;
        this.purposeResId = purposeResId;
        this.purposeDetail = purposeDetail;
        this.focusResId = focusResId;
    }
}
