package unnamed;

/**
 * Two roles. For capture: the step a pending photo belongs to, taken when the shutter is pressed,
 * so the photo is stored under that step even if the user moves on before it is saved. For log
 * transport: the request metadata of an event and its sampling level (1 means sampled in).
 */
public final class RequestContext {
    public final int stepIndex;
    public final Object stepLabel;
    public final long requestedAtMs;
    /** Identifies the capture: step index and request time. */
    public final String stepId;
    public final RequestMeta meta;
    public final int level;

    public RequestContext(int stepIndex, String stepLabel, long requestedAtMs) {
        this.stepIndex = stepIndex;
        this.stepLabel = stepLabel;
        this.requestedAtMs = requestedAtMs;
        this.stepId = "step_" + stepIndex + "_" + requestedAtMs;
        this.meta = null;
        this.level = 0;
    }

    public RequestContext(RequestMeta meta) {
        this.stepIndex = -1;
        this.stepLabel = null;
        this.requestedAtMs = System.currentTimeMillis();
        this.stepId = null;
        this.meta = meta;
        this.level = Boolean.FALSE.equals(meta.enabledOverride) ? 0 : 1;
    }
}
