package unnamed;

/** Which lens a camera session uses. */
public enum CameraLens {
    BACK,
    FRONT
}
