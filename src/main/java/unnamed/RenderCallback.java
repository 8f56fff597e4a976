package unnamed;

/** Told how a background render is going: started (show the rendering state), done or failed. */
public interface RenderCallback {
    void showRenderingState();

    /** The render's result, such as the rendered pages. */
    void accept2(Object result);

    void onError(Throwable throwable);
}
