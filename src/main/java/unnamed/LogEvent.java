package unnamed;

/** A session log event built from the picked media state. */
public final class LogEvent {
    public final MediaPicker picker;

    public LogEvent(MediaPicker picker) {
        this.picker = picker;
    }
}
