package unnamed;

/** Kind 19: detaches an output from its edge once the edge closes. */
public final class SurfaceOutputTask implements Runnable {
    public final SurfaceEdge edge;
    public final int kind;
    public final SurfaceOutput output;

    public SurfaceOutputTask(SurfaceEdge edge, int kind, SurfaceOutput output) {
        this.edge = edge;
        this.kind = kind;
        this.output = output;
    }

    @Override
    public void run() {
        synchronized (edge.outputs) {
            edge.outputs.remove(output);
        }
    }
}
