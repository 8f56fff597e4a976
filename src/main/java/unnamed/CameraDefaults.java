package unnamed;

/**
 * Defaults shared by the camera code.
 */
public final class CameraDefaults {
    /** Most images a capture pipeline keeps open at once. */
    public static final int DEFAULT_LIMIT = 4;

    private CameraDefaults() {
    }
}
