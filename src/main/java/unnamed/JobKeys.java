package unnamed;

import androidx.work.impl.model.WorkSpec;

/** Keys of work specs. */
public final class JobKeys {
    private JobKeys() {
    }

    public static JobKey from(WorkSpec workSpec) {
        return new JobKey(workSpec.id, workSpec.getGeneration());
    }
}
