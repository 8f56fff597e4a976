package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Step tracker of the guided capture screen: the step labels, the current index and the photo
 * count per step index.
 */
public final class StringArrayDecoder extends StepTracker {
    public final int kind;
    public final HashMap photoCounts = new HashMap<>();

    public StringArrayDecoder(int kind, byte unused) {
        this.kind = kind;
    }

    /** Replaces the labels and clamps the current index into the new list. */
    public final void setSteps(ArrayList labels) {
        steps = new ArrayList<>(labels);
        currentIndex = steps.isEmpty() ? 0 : Math.max(0, Math.min(currentIndex, steps.size() - 1));
    }

    public final boolean hasNext() {
        return canAdvance();
    }

    /** True while the current step is not the last, so an automatic advance is possible. */
    public final boolean isActive() {
        return currentIndex >= 0 && canAdvance();
    }

    public final String labelOrDefault(String fallback) {
        return currentLabel(fallback);
    }
}
