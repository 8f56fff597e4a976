package unnamed;

import android.util.Log;

/** Callback of a transport send, by kind; it logs an event that could not be scheduled. */
public final class Preconditions2 {
    public final int kind;

    public Preconditions2(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
        if (error != null) {
            Log.w("Transport", "Event " + kind + " could not be scheduled", error);
        }
    }
}
