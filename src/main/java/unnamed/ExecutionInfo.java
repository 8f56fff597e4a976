package unnamed;

import java.util.List;

/** The execution part of a crash report: threads, the exception, and loaded binary images. */
public final class ExecutionInfo {
    public final List<Object> threads;
    public final Object exception;
    public final List<Object> binaries;

    public ExecutionInfo(List<Object> threads, Object exception, List<Object> binaries) {
        this.threads = threads;
        this.exception = exception;
        this.binaries = binaries;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExecutionInfo)) {
            return false;
        }
        ExecutionInfo e = (ExecutionInfo) o;
        return ObjectsUtil.equal(threads, e.threads) && ObjectsUtil.equal(exception, e.exception)
                && ObjectsUtil.equal(binaries, e.binaries);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(threads, exception, binaries);
    }
}
