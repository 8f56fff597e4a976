package unnamed;

import android.content.Context;
import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import java.util.List;

/** The app's WorkManager instance with its database, configuration and schedulers at hand. */
public final class WorkRecord {
    public final WorkManagerImpl impl;
    public final WorkDatabase database;
    public final Configuration config;
    public final List<Scheduler> schedulers;

    public WorkRecord(WorkManagerImpl impl) {
        this.impl = impl;
        this.database = impl.getWorkDatabase();
        this.config = impl.getConfiguration();
        this.schedulers = impl.getSchedulers();
    }

    /** WorkManager for the app, initialised on first use. */
    public static WorkRecord of(Context context) {
        return new WorkRecord(WorkManagerImpl.getInstance(context.getApplicationContext()));
    }

    /** Cancels all unfinished work with this tag (for example a session's reminders). */
    public Operation cancel(String tag) {
        return impl.cancelAllWorkByTag(tag);
    }
}
