package unnamed;

import java.util.concurrent.CompletableFuture;

/** The pending settings that waiting callers block on; completed at most once. */
public final class SettingsTaskSource {
    public final CompletableFuture<Settings> future = new CompletableFuture<>();

    /** Completes with the settings; false when it was already complete. */
    public final boolean trySetResult(Settings settings) {
        return future.complete(settings);
    }
}
