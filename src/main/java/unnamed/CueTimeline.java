package unnamed;

import java.util.List;

/**
 * Cues (or other entries) that change at a sorted list of event times. The entries in force at a
 * time are those from the last event at or before it.
 */
public interface CueTimeline {
    /** Index of the first event at or after timeUs, or -1 when there is none. */
    int nextEventIndex(long timeUs);

    long eventTime(int index);

    int eventCount();

    List cuesAt(long timeUs);
}
