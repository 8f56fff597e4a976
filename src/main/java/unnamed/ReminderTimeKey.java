package unnamed;

import java.util.function.Function;

/** Sort keys chosen by kind; kind 20 orders reminders by their scheduled local time. */
public final class ReminderTimeKey implements Function<Object, Comparable> {
    public final int kind;

    public ReminderTimeKey(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable apply(Object o) {
        switch (kind) {
            default:
                return ((CaptureSchedule) o).scheduledLocal;
        }
    }
}
