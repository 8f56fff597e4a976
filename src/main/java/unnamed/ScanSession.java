package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/** The steps of one AI scan walk-around and the capture accepted for each. */
public final class ScanSession {
    public final List<ScanStep> steps;
    public final EnumMap<ScanStep, CaptureRecord> capturedSteps = new EnumMap<>(ScanStep.class);
    public final ArrayList<CaptureRecord> captures = new ArrayList<>();

    public ScanSession(List steps) {
        this.steps = new ArrayList<>(steps == null || steps.isEmpty() ? SideSteps.defaultSteps : steps);
    }

    /** The first step without a capture, or the last step once all are captured. */
    public final synchronized ScanStep currentStep() {
        for (ScanStep step : steps) {
            if (!capturedSteps.containsKey(step)) {
                return step;
            }
        }
        return steps.get(steps.size() - 1);
    }

    public final synchronized boolean isComplete() {
        return capturedSteps.size() >= steps.size();
    }

    /** Stores the record for its step; false when the step is unknown or already captured. */
    public final synchronized boolean recordCapture(CaptureRecord record) {
        ScanStep step = null;
        for (ScanStep candidate : steps) {
            if (candidate.key.equals(record.stepKey)) {
                step = candidate;
            }
        }
        if (step == null || capturedSteps.containsKey(step)) {
            return false;
        }
        capturedSteps.put(step, record);
        captures.add(record);
        return true;
    }

    /**
     * This session as a step walker (PcrSeekMap kind 1) at its current step, or past the last
     * step once complete, which is what the instruction text is read from.
     */
    public final synchronized PcrSeekMap toStepWalker() {
        PcrSeekMap walker = new PcrSeekMap(new ArrayList<>(steps));
        walker.stepIndex = isComplete() ? steps.size() : steps.indexOf(currentStep());
        return walker;
    }
}
