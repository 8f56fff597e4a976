package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stored hints of one session step: one per photo slot and a general one for the rest. */
public final class StepRecord {
    public final List photoHints;
    public String fallbackHint;

    public StepRecord(List photoHints, String fallbackHint) {
        this.photoHints = photoHints == null ? new ArrayList<>() : new ArrayList<>(photoHints);
        this.fallbackHint = fallbackHint;
    }
}
