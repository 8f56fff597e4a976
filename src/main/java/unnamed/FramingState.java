package unnamed;

/** Camera facts the framing checks depend on: wide-angle lens and the guide profile (camera mode). */
public class FramingState {
    public volatile boolean wideAngle;
    public volatile int guideProfile = 1;
}
