package unnamed;

import java.util.Objects;

/** The details of one app process: name, pid, importance and whether it is the default process. */
public final class ProcessDetailsImpl extends ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetailsImpl(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProcessDetailsImpl)) {
            return false;
        }
        ProcessDetailsImpl that = (ProcessDetailsImpl) other;
        return processName.equals(that.processName) && pid == that.pid && importance == that.importance
                && defaultProcess == that.defaultProcess;
    }

    @Override
    public int hashCode() {
        return Objects.hash(processName, pid, importance, defaultProcess);
    }

    @Override
    public String toString() {
        return "ProcessDetails{processName=" + processName + ", pid=" + pid + ", importance=" + importance
                + ", defaultProcess=" + defaultProcess + "}";
    }
}
