package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.ExecutorService;

/** Adapts executors. */
public final class ExecutorDecorators {
    private ExecutorDecorators() {}

    /** An executor whose submitted tasks return listenable futures. */
    public static ListeningExecutorService decorate(ExecutorService executor) {
        return MoreExecutors.listeningDecorator(executor);
    }
}
