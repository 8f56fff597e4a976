package unnamed;

/** An upload in progress and where its outcome goes. */
public final class UploadTask {
    public final Callback callback;

    public UploadTask(Callback callback) {
        this.callback = callback;
    }

    /** Hears the upload's result (a failure carries its cause). */
    public interface Callback {
        void onResult(UploadRequest result);
    }
}
