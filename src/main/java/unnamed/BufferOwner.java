package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * An encoder's byte-buffer input: whether it accepts buffers, the input buffer futures handed
 * out, and the observers of its state.
 */
public final class BufferOwner {
    public final BufferConfig config;
    public final BufferConfig logConfig;
    public ProviderState state = ProviderState.INACTIVE;
    public final ArrayList<ListenableFuture2> futures = new ArrayList<>();
    public final HashSet<Object> pendingFutures = new HashSet<>();
    public final Map<Object, java.util.concurrent.Executor> observers = new HashMap<>();
    public final Map<Object, java.util.concurrent.Executor> listeners = new HashMap<>();

    public BufferOwner(BufferConfig config) {
        this.config = config;
        this.logConfig = config;
    }
}
