package unnamed;

import java.util.List;

/** What an AI scan session saves: the template it belongs to and every step it can hold. */
public class AutoScanConfig {
    public final String templateId;
    public final String templateName;
    public final List<ScanStep> steps;

    public AutoScanConfig(String templateId, String templateName, List<ScanStep> steps) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.steps = steps;
    }
}
