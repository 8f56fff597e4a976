package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/** The app's WorkManager, for cancelling unique work by name (e.g. a proof reminder). */
public final class tq4 {
    public final WorkManager workManager;

    private tq4(WorkManager workManager) {
        this.workManager = workManager;
    }

    /**
     * The WorkManager of the app. When no initializer has run it is initialized here with the
     * default configuration, as ReminderScheduler does.
     */
    public static tq4 b(Context context) {
        try {
            return new tq4(WorkManager.getInstance(context));
        } catch (IllegalStateException notInitialized) {
            synchronized (ReminderScheduler.class) {
                if (!WorkManager.isInitialized()) {
                    WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
                }
            }
            return new tq4(WorkManager.getInstance(context));
        }
    }

    /** Cancels the unique work of that name, if any is scheduled. */
    public void a(String uniqueWorkName) {
        workManager.cancelUniqueWork(uniqueWorkName);
    }
}
