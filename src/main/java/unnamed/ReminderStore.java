package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The proof reminder store (kind 2): reminders kept as JSON in the "proof_reminders_v1"
 * preferences. The storage, scheduling and cancelling work lives in FilePair's reminder role;
 * this class adds the typed pending list and delete. The other roles only carry state in the
 * shared fields below (a format, a sink, an owner), read by the classes that hold them.
 */
public final class ReminderStore extends FilePair {
    public Object owner;
    public Object sink;
    public Object outputFormat;

    public ReminderStore(Context context, int kind) {
        super(context, kind);
    }

    /** A pair held in data and extra, as the export screen keeps an existing export's PDF and ZIP. */
    public ReminderStore(int kind, Object data, Object extra, boolean flag) {
        super(kind, data, extra, flag);
    }

    /** Pending (not completed) reminders, ordered as FilePair sorts them. */
    @Override
    @SuppressWarnings("unchecked")
    public ArrayList<CaptureSchedule> getPendingReminders() {
        return (ArrayList<CaptureSchedule>) super.getPendingReminders();
    }

    /** Removes the reminder with this "type:id" key, with its scheduled work and notification. */
    public void delete(String reminderKey) {
        cancelReminder(reminderKey);
    }
}
