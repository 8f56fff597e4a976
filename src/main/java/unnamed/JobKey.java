package unnamed;

/** A work item's id and generation. */
public final class JobKey {
    public final String workSpecId;
    public final int generation;

    public JobKey(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JobKey && ((JobKey) o).workSpecId.equals(workSpecId) && ((JobKey) o).generation == generation;
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }
}
