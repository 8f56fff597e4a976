package unnamed;

import androidx.work.Constraints;

/** A unit of background work: its id and the device constraints it needs. */
public final class WorkItem {
    public final String id;
    public final Constraints constraints;

    public WorkItem(String id, Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
