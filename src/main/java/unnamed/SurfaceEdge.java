package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A surface link between processing nodes: its stream size, whether the camera transform
 * applies, the one consumer linked to it, and the outputs to close when it closes.
 */
public final class SurfaceEdge {
    public final StreamSpec streamSpec;
    public final boolean hasCameraTransform;
    public final SettableSurface settableSurface;
    public final AtomicBoolean closed = new AtomicBoolean();
    public final List<SurfaceOutput> outputs = new ArrayList<>();
    public boolean consumerLinked;
    private final List<Runnable> closeCallbacks = new ArrayList<>();

    public SurfaceEdge(Size resolution, boolean hasCameraTransform, SettableSurface settableSurface) {
        this.streamSpec = new StreamSpec(resolution);
        this.hasCameraTransform = hasCameraTransform;
        this.settableSurface = settableSurface;
    }

    public final void checkNotClosed() {
        if (closed.get()) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }

    /** Both run, in order, when the edge closes (at once if it already has). */
    public final void addCloseCallbacks(Runnable first, Runnable second) {
        synchronized (closeCallbacks) {
            if (!closed.get()) {
                closeCallbacks.add(first);
                closeCallbacks.add(second);
                return;
            }
        }
        first.run();
        second.run();
    }

    public final void close() {
        if (closed.getAndSet(true)) {
            return;
        }
        List<Runnable> callbacks;
        synchronized (closeCallbacks) {
            callbacks = new ArrayList<>(closeCallbacks);
            closeCallbacks.clear();
        }
        for (Runnable callback : callbacks) {
            callback.run();
        }
        List<SurfaceOutput> registered;
        synchronized (outputs) {
            registered = new ArrayList<>(outputs);
        }
        for (SurfaceOutput output : registered) {
            output.close();
        }
    }

    /** The size of the frames on this edge. */
    public static final class StreamSpec {
        public final Size resolution;

        public StreamSpec(Size resolution) {
            this.resolution = resolution;
        }
    }
}
