package unnamed;

/** Told how a background render is going: started (show the rendering state) or failed. */
public interface RenderCallback {
    void showRenderingState();

    void onError(Throwable throwable);
}
