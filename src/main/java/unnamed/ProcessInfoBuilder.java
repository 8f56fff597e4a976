package unnamed;

/**
 * Builds ProcessDetailsImpl. setMask records which fields were set (1 pid, 2 importance,
 * 4 defaultProcess); build fails naming every field still missing.
 */
public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte setMask;

    public ProcessDetailsImpl build() {
        if (setMask == 7 && processName != null) {
            return new ProcessDetailsImpl(processName, pid, importance, defaultProcess);
        }
        StringBuilder missing = new StringBuilder();
        if (processName == null) {
            missing.append(" processName");
        }
        if ((setMask & 1) == 0) {
            missing.append(" pid");
        }
        if ((setMask & 2) == 0) {
            missing.append(" importance");
        }
        if ((setMask & 4) == 0) {
            missing.append(" defaultProcess");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
