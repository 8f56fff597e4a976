package unnamed;

import java.util.List;

/** A template as AI scan sees it: its save configuration plus its optional phases. */
public class TemplateProfile extends AutoScanConfig {
    public final Object options;

    public TemplateProfile(String templateId, String templateName, List<ScanStep> steps, TemplateOptions options) {
        super(templateId, templateName, steps);
        this.options = options;
    }
}
