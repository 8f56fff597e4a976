package unnamed;

import java.util.List;

/** One log source's part of a batched upload: when, which source, and its events. */
public final class LogRequestInternal {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final String logSource;
    public final List<Object> logEvents;

    public LogRequestInternal(long requestTimeMs, long requestUptimeMs, String logSource, List<Object> logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.logSource = logSource;
        this.logEvents = logEvents;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LogRequestInternal)) {
            return false;
        }
        LogRequestInternal r = (LogRequestInternal) o;
        return requestTimeMs == r.requestTimeMs && requestUptimeMs == r.requestUptimeMs
                && ObjectsUtil.equal(logSource, r.logSource) && ObjectsUtil.equal(logEvents, r.logEvents);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestTimeMs, requestUptimeMs, logSource, logEvents);
    }
}
