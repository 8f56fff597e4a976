package unnamed;

/**
 * Decides when each video frame is released. First frame state: 0 not yet rendered, 1 rendered
 * while stopped, 2 pending after a stream change, 3 rendered. Actions: 0 release now, 1 release at
 * the scheduled time, 2 drop, 3 drop as too late, 4 ignore, 5 try again later.
 */
public final class FrameTimingController {
    /** Frames later than this are dropped. */
    public static final long MAX_LATE_US = -30000;
    /** Frames earlier than this wait for a later call. */
    public static final long MAX_EARLY_US = 50000;

    public final HandlerFactory2 clock;
    public int firstFrameState;
    public long lastReleaseRealtimeUs = -9223372036854775807L;
    public boolean started = true;

    public FrameTimingController(HandlerFactory2 clock) {
        this.clock = clock;
    }

    /** Moves the first-frame state back to {@code state} if it is further along. */
    public void lowerFirstFrameState(int state) {
        firstFrameState = Math.min(firstFrameState, state);
    }

    /**
     * Returns the action for a frame and writes how early it is into {@code info.numerator} and
     * its release time in nanoseconds into {@code info.denominator}.
     */
    public int getFrameReleaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs,
            long outputStreamStartPositionUs, boolean isDecodeOnly, boolean isLastFrame, long clockPositionUs,
            long clockElapsedRealtimeUs, Rational2 info) {
        if (isDecodeOnly && !isLastFrame) {
            return 4;
        }
        long nowUs = clock.elapsedRealtime() * 1000;
        long earlyUs = presentationTimeUs - positionUs - Math.max(0, nowUs - elapsedRealtimeUs);
        info.numerator = earlyUs;
        info.denominator = System.nanoTime() + Math.max(0, earlyUs) * 1000;
        if (firstFrameState != 3) {
            return started || firstFrameState == 0 ? 0 : 5;
        }
        if (!started) {
            return 5;
        }
        if (earlyUs < MAX_LATE_US) {
            return presentationTimeUs < outputStreamStartPositionUs ? 3 : 2;
        }
        return earlyUs > MAX_EARLY_US ? 5 : 1;
    }
}
