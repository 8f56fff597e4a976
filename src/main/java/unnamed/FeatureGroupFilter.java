package unnamed;

/**
 * Holds the camera device wrapper a capture session is opened with ({@link #deviceCompat}), or
 * a produced value ({@link #value}).
 */
public final class FeatureGroupFilter {
    public Object deviceCompat;
    public Object value;
}
