package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/** The app's WorkManager, for cancelling unique work by name (e.g. a proof reminder). */
public final class UniqueWorkCanceller {
    public final WorkManager workManager;

    private UniqueWorkCanceller(WorkManager workManager) {
        this.workManager = workManager;
    }

    /**
     * The WorkManager of the app. When no initializer has run it is initialized here with the
     * default configuration, as ReminderScheduler does.
     */
    public static UniqueWorkCanceller forContext(Context context) {
        try {
            return new UniqueWorkCanceller(WorkManager.getInstance(context));
        } catch (IllegalStateException notInitialized) {
            synchronized (ReminderScheduler.class) {
                if (!WorkManager.isInitialized()) {
                    WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
                }
            }
            return new UniqueWorkCanceller(WorkManager.getInstance(context));
        }
    }

    /** Cancels the unique work of that name, if any is scheduled. */
    public void cancelUniqueWork(String uniqueWorkName) {
        workManager.cancelUniqueWork(uniqueWorkName);
    }
}
