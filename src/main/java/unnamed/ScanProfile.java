package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A resolved AI scan profile. Types: 1 car, 2 caravan, 3 rental pickup, 4 rental return, 5 used
 * car purchase, 6 damage evidence, 7 unsupported. guidedSteps are walked around automatically,
 * manualSteps are taken afterwards one by one.
 */
public final class ScanProfile extends TemplateProfile {
    public final String flavorId;
    public final int profileType;
    public final Object features;
    public final Object detectorOptions;
    public final List<ScanStep> guidedSteps;
    public final List<ScanStep> manualSteps;

    public ScanProfile(String templateId, String flavorId, int profileType, ProfileFeatures features,
                       DetectorOptions detectorOptions, List<ScanStep> guidedSteps, List<ScanStep> manualSteps) {
        super(templateId, null, join(guidedSteps, manualSteps, features.damageEnabled), features);
        this.flavorId = flavorId;
        this.profileType = profileType;
        this.features = features;
        this.detectorOptions = detectorOptions;
        this.guidedSteps = guidedSteps;
        this.manualSteps = manualSteps;
    }

    /** The steps a session saves; with damage on, damage detail is among them. */
    private static List<ScanStep> join(List<ScanStep> a, List<ScanStep> b, boolean damage) {
        ArrayList<ScanStep> all = new ArrayList<>(a);
        all.addAll(b);
        if (damage && !all.contains(ScanStep.DAMAGE_DETAIL)) {
            all.add(ScanStep.DAMAGE_DETAIL);
        }
        return all;
    }

    public final boolean isSupported() {
        return profileType != 7;
    }
}
