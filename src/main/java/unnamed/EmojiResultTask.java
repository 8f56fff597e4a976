package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the emoji font load result on and shuts the loading pool down. */
public final class EmojiResultTask {
    public final ResultSink sink;
    public final ThreadPoolExecutor pool;

    public EmojiResultTask(ResultSink sink, ThreadPoolExecutor pool) {
        this.sink = sink;
        this.pool = pool;
    }

    public final void onLoaded(Object result) {
        try {
            sink.onLoaded(result);
        } finally {
            pool.shutdown();
        }
    }

    public final void onFailed(Throwable error) {
        try {
            sink.onFailed(error);
        } finally {
            pool.shutdown();
        }
    }
}
