package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The steps AI scan sessions are created with, by session step index. */
public final class AiScanSteps {
    public static final List steps = build();

    private AiScanSteps() {
    }

    private static List build() {
        ArrayList<AiScanStep> list = new ArrayList<>();
        for (ScanStep step : SideSteps.defaultSteps) {
            list.add(new AiScanStep(step));
        }
        return Collections.unmodifiableList(list);
    }
}
