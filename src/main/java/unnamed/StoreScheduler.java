package unnamed;

import java.util.concurrent.Executor;

/** Runs a data store's reads and writes, one at a time. */
public interface StoreScheduler extends Executor {
}
