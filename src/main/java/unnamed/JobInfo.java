package unnamed;

import androidx.work.impl.model.WorkSpec;

/** A job running for a work spec. */
public final class JobInfo {
    public final WorkSpec workSpec;

    public JobInfo(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
