package unnamed;

/** Process-wide entry point of the proof camera feature; holds the template provider. */
public final class ProofCameraEntryPoint {
    public static final ProofCameraEntryPoint instance = new ProofCameraEntryPoint();

    public final Object templateProvider = new TemplateProvider();

    private ProofCameraEntryPoint() {
    }
}
