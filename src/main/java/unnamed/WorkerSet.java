package unnamed;

import java.util.concurrent.Executors;

/** The workers of a reporting component: common work, disk writes and network calls. */
public final class WorkerSet {
    public final Object common;
    public final Object diskWrite;
    public final Object network;

    public WorkerSet() {
        this.common = new WorkerExecutor("common", Executors.newSingleThreadExecutor());
        this.diskWrite = new WorkerExecutor("disk-write", Executors.newSingleThreadExecutor());
        this.network = new WorkerExecutor("network", Executors.newSingleThreadExecutor());
    }
}
