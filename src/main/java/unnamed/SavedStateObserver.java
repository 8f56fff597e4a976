package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateObserver implements LifecycleEventListener {
    public final ResultRegistry registry;
    public final String key;
    public final ValueConsumer callback;
    public final ResultParser factory;

    public SavedStateObserver(ResultRegistry registry, String key, ValueConsumer callback, ResultParser factory) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.factory = factory;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        ResultRegistry registry = this.registry;
        Bundle pendingResults = registry.pendingResults;
        Map callbacks = registry.keyToCallback;
        LinkedHashMap parsedResults = registry.parsedPendingResults;
        String key = this.key;
        if (LifecycleEvent.ON_START == event) {
            ValueConsumer callback = this.callback;
            ResultParser factory = this.factory;
            // The callback and parser are placed in keyToCallback before any waiting results are
            // delivered.
            callbacks.put(key, new CallbackEntry(callback, factory));
            // An already-parsed result is removed before the callback runs, so it is delivered
            // only once.
            if (parsedResults.containsKey(key)) {
                Object parsed = parsedResults.get(key);
                parsedResults.remove(key);
                callback.accept(parsed);
            }
            // A raw pending result in the Bundle is removed, then parsed with factory from its
            // data and resultCode. A parsed result and a raw result can both be delivered on the
            // same start.
            PendingResult pending = (PendingResult) BundleReader.read(pendingResults, key);
            if (pending != null) {
                pendingResults.remove(key);
                int resultCode = pending.resultCode;
                callback.accept(factory.parseResult(pending.data, resultCode));
            }
        } else if (LifecycleEvent.ON_STOP == event) {
            callbacks.remove(key);
        } else if (LifecycleEvent.ON_DESTROY == event) {
            registry.unregister(key);
        }
    }
}
