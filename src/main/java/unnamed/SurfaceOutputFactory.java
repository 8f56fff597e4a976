package unnamed;

import android.view.Surface;

import java.util.function.Function;

/**
 * Once an edge's surface is ready, wraps it as the output a processor draws into and registers
 * that output with the edge, so it closes with the edge. The format and the two transforms
 * describe how the primary and secondary streams map onto it.
 */
public final class SurfaceOutputFactory implements Function<Object, Object> {
    public final SurfaceEdge edge;
    public final SettableSurface settableSurface;
    public final int format;
    public final OutputTransform primaryTransform;
    public final OutputTransform secondaryTransform;

    public SurfaceOutputFactory(SurfaceEdge edge, SettableSurface settableSurface, int format,
            OutputTransform primaryTransform, OutputTransform secondaryTransform) {
        this.edge = edge;
        this.settableSurface = settableSurface;
        this.format = format;
        this.primaryTransform = primaryTransform;
        this.secondaryTransform = secondaryTransform;
    }

    /** Returns a future of the SurfaceOutput for the given surface. */
    @Override
    public Object apply(Object surface) {
        PendingFuture future = new PendingFuture();
        try {
            SurfaceOutput output;
            synchronized (edge.outputs) {
                edge.checkNotClosed();
                output = new SurfaceOutput((Surface) surface);
                edge.outputs.add(output);
            }
            future.set(output);
        } catch (RuntimeException e) {
            future.setException(e);
        }
        return future;
    }
}
