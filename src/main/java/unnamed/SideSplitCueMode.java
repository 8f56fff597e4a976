package unnamed;

/** Which half of a long vehicle side the split guide highlights. */
public enum SideSplitCueMode {
    NONE,
    FRONT_HALF,
    REAR_HALF
}
