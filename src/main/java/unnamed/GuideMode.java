package unnamed;

/** Which framing outline the AI scan guide view draws. */
public enum GuideMode {
    NONE,
    FRONT_REAR,
    ANGLE,
    SIDE
}
