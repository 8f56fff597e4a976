/*
 * Cancels one work item by its UUID inside a database transaction, then reschedules with the
 * record's config, database and schedulers.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class WorkCancellation extends WorkCancelable {
    public final WorkRecord workRecord;
    public final UUID workId;

    public WorkCancellation(WorkRecord workRecord, UUID workId) {
        this.workRecord = workRecord;
        this.workId = workId;
    }

    @Override
    public void cancel() {
        WorkDatabase database = workRecord.database;
        database.beginTransaction();
        try {
            cancelById(workRecord, workId.toString());
            database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, ending the transaction rolls it back, and an
            // exception skips the rescheduling below.
            database.endTransaction();
        }
        WorkScheduler.schedule(workRecord.config, workRecord.database, workRecord.schedulers);
    }
}
