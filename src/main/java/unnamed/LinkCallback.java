package unnamed;

import android.util.Log;

/**
 * Hands a ready output to the surface processor of a two-camera node (kind 13; a
 * ProofExportWriter of kind 4 whose first slot is the processor). A failure closes the edge so
 * the consumer knows no frames will come.
 */
public final class LinkCallback implements FutureListener {
    public final int kind;
    public final ProofExportWriter node;
    public final SurfaceEdge edge;
    public final boolean secondary;

    public LinkCallback(int kind, ProofExportWriter node, SurfaceEdge edge, boolean secondary) {
        this.kind = kind;
        this.node = node;
        this.edge = edge;
        this.secondary = secondary;
    }

    @Override
    public void onSuccess(Object value) {
        ((SurfaceProcessorRef) node.first).onOutputSurface((SurfaceOutput) value);
    }

    @Override
    public void onFailure(Throwable error) {
        Log.w("DualSurfaceProcessorNode", "Failed to get the output surface", error);
        edge.close();
    }
}
