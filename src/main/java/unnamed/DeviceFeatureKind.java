package unnamed;

/** What a session output is used for; UNDEFINED outputs cannot take part in a feature group. */
public enum DeviceFeatureKind {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    IMAGE_ANALYSIS,
    UNDEFINED
}
