package unnamed;

import java.util.concurrent.Executor;

/** Hands frames to an analyzer on its executor; both are swapped under the lock. */
public final class AnalyzerAdapter {
    public final Object lock = new Object();
    public Object analyzer;
    public Executor executor;
}
