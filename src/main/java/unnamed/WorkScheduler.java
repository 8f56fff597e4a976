package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** Hands eligible work to the schedulers; hands on to WorkManager's Schedulers. */
public final class WorkScheduler {
    private WorkScheduler() {
    }

    /** configuration must be the WorkManager Configuration; schedulers is a list of Scheduler. */
    @SuppressWarnings("unchecked")
    public static void schedule(Object configuration, WorkDatabase database, List schedulers) {
        Schedulers.schedule((Configuration) configuration, database, schedulers);
    }
}
