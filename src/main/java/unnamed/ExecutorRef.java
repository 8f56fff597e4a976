package unnamed;

import java.util.concurrent.Executor;

/** The executor that background event work runs on. */
public interface ExecutorRef extends Executor {
}
