/*
 * Callback whose behaviour depends on kind: kind 0 answers every event by posting a task, kind 1
 * stores each result in an ImageReaderHolder, and kind 2 passes each result to every callback of
 * every session in a SessionGroup. The type of target follows from kind and is cast unchecked when
 * used.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public final class DispatchingListener extends Callback {
    // 0: posts a task on events, 1: stores results in an ImageReaderHolder, 2: forwards results to a SessionGroup
    public final int kind;
    public final Object target;

    public DispatchingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holds the group only weakly, so this listener does not keep it alive; results that arrive
     * after the group is collected are dropped.
     */
    public DispatchingListener(SessionGroup group) {
        this.kind = 2;
        this.target = new WeakReference<>(group);
    }

    @Override
    public void onEvent(int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores the event code and hands this listener to the posted task.
                Executors2.getExecutor().execute(new CallbackTask(18, this));
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult(final int i, final ImageTransform imageTransform) {
        switch (this.kind) {
            case 1:
                final ImageReaderHolder holder = (ImageReaderHolder) this.target;
                // Reads closed under the holder's lock, so nothing is stored or processed once the
                // holder is closed; a later result with the same key replaces the earlier one.
                synchronized (holder.lock) {
                    if (!holder.closed) {
                        ResultEntry entry = new ResultEntry(imageTransform);
                        holder.results.put(imageTransform.getKey(), entry);
                        holder.process();
                    }
                }
                return;
            case 2:
                WeakReference<SessionGroup> weakReference = (WeakReference) this.target;
                SessionGroup callback = weakReference.get();
                if (callback != null) {
                    for (SessionEntry next : (HashSet<SessionEntry>) callback.entries) {
                        Session executor = next.session;
                        for (Callback listener : (List<Callback>) executor.config.callbacks) {
                            // Each listener gets a fresh TaggedResult that wraps the same
                            // transform with the session's tag and -1.
                            TaggedResult imageProxyBundle = new TaggedResult(imageTransform, executor.config.tag, -1L);
                            listener.onResult(i, imageProxyBundle);
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
