package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

/** Gives access to one table group of the work database; kind picks which. */
public final class WorkDaoProvider {
    public final WorkDatabase_Impl database;
    public final int kind;

    public WorkDaoProvider(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
