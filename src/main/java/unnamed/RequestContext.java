package unnamed;

/**
 * The step a pending capture belongs to, taken when the shutter is pressed, so the photo is
 * stored under that step even if the user moves on before it is saved.
 */
public final class RequestContext {
    public final int stepIndex;
    public final Object stepLabel;
    public final long requestedAtMs;
    /** Identifies the capture: step index and request time. */
    public final String stepId;

    public RequestContext(int stepIndex, String stepLabel, long requestedAtMs) {
        this.stepIndex = stepIndex;
        this.stepLabel = stepLabel;
        this.requestedAtMs = requestedAtMs;
        this.stepId = "step_" + stepIndex + "_" + requestedAtMs;
    }
}
