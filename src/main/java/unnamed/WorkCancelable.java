package unnamed;

import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayDeque;

/** A cancellation of work; subclasses choose which work and call cancelById for each id. */
public abstract class WorkCancelable {
    public abstract void cancel();

    /**
     * Marks the work and everything depending on it cancelled (finished work is left as is), stops
     * it if running, and removes it from every scheduler. Call inside a transaction.
     */
    public void cancelById(WorkRecord record, String workSpecId) {
        WorkDatabase database = record.database;
        ArrayDeque<String> ids = new ArrayDeque<>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove();
            WorkInfo.State state = database.workSpecDao().getState(id);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                database.workSpecDao().setCancelledState(id);
            }
            ids.addAll(database.dependencyDao().getDependentWorkIds(id));
        }
        // Stop reason 1 is WorkInfo.STOP_REASON_CANCELLED_BY_APP.
        record.impl.getProcessor().stopAndCancelWork(workSpecId, 1);
        for (Scheduler scheduler : record.schedulers) {
            scheduler.cancel(workSpecId);
        }
    }
}
