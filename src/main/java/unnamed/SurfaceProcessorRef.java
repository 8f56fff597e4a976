package unnamed;

/** A surface processor that draws its input into the output surfaces it is given. */
public interface SurfaceProcessorRef {
    void onOutputSurface(SurfaceOutput output);
}
