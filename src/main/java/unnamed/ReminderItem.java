package unnamed;

/** A row of the reminder list: the reminder shown and its position in the list. */
public final class ReminderItem {
    public final CaptureSchedule reminder;
    public final int position;

    public ReminderItem(CaptureSchedule reminder, int position) {
        this.reminder = reminder;
        this.position = position;
    }
}
