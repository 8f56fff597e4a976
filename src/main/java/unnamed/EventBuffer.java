package unnamed;

import java.util.ArrayList;

/** Events collected with their times in microseconds, in the order they were emitted. */
public final class EventBuffer {
    public final ArrayList<Long> times = new ArrayList<>();
    public final ArrayList<Object> events = new ArrayList<>();

    public void add(long timeUs, Object event) {
        times.add(timeUs);
        events.add(event);
    }

    public int size() {
        return events.size();
    }
}
