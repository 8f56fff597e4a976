package unnamed;

import java.util.ArrayList;

/** The ordered step labels of a capture session and the index of the current step. */
public class StepTracker {
    public ArrayList steps = new ArrayList<>();
    public int currentIndex;

    /** True while a step follows the current one. */
    public final boolean canAdvance() {
        return currentIndex < steps.size() - 1;
    }

    /** The label of the current step, or the fallback when the index is outside the steps. */
    public final String currentLabel(String fallback) {
        if (currentIndex >= 0 && currentIndex < steps.size()) {
            Object label = steps.get(currentIndex);
            return label == null ? fallback : label.toString();
        }
        return fallback;
    }
}
