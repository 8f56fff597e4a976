package unnamed;

import android.util.Log;

import java.util.concurrent.Callable;

/**
 * A task run on a worker for a store. Kind 2 fetches reporting settings from the back end; that
 * service is not reachable from this app, so the fetch answers "no settings" (null).
 */
public final class IndexedCallable implements Callable<Object> {
    public final int kind;
    public final ProofPackageStore store;

    public IndexedCallable(int kind, ProofPackageStore store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Object call() {
        Log.d("FirebaseCrashlytics", "Settings request skipped: no settings service (task " + kind + ")");
        return null;
    }
}
