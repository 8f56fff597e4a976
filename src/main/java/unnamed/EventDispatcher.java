package unnamed;

import java.util.ArrayDeque;

/**
 * Playback analytics events: the current timeline period and layout, the period tracker, and a
 * bounded log of the events sent (event time, event flag, event).
 */
public final class EventDispatcher {
    private static final int MAX_EVENTS = 64;

    public final GalleryLayoutHelper layoutHelper;
    public final TimelinePeriod timelinePeriod = new TimelinePeriod();
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final ArrayDeque<Object[]> events = new ArrayDeque<>();

    public EventDispatcher(GalleryLayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    /** The event time of a period: the period and the wall-clock time of the event. */
    public final Object[] createEventTime(Object period) {
        return new Object[]{period, System.currentTimeMillis()};
    }

    /** The event time of the current reading period. */
    public final Object[] snapshot() {
        return createEventTime(periodTracker.readingPeriod);
    }

    public final synchronized void sendEvent(Object eventTime, int eventFlag, Object event) {
        if (events.size() >= MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(new Object[]{eventTime, eventFlag, event});
    }

    public final void dispatch(Object eventTime, int eventFlag, Object event) {
        sendEvent(eventTime, eventFlag, event);
    }

    /** A media load event of a window's period. */
    public final void dispatch(Integer windowIndex, MediaPeriodInfo period, Object handler) {
        sendEvent(new Object[]{period, System.currentTimeMillis(), windowIndex}, 1000, handler);
    }

    /** The periods being played and read. */
    public static final class PeriodTracker {
        public Object playingPeriod;
        public Object readingPeriod;
    }
}
