package unnamed;

/** Forwards image-available events to a listener with the wrapping reader (kind 19). */
public final class ImageAvailableForwarder implements ImageAvailableListener {
    public final ImageReaderWrapper owner;
    public final int kind;
    public final ImageAvailableListener listener;

    public ImageAvailableForwarder(ImageReaderWrapper owner, int kind, ImageAvailableListener listener) {
        this.owner = owner;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(CameraImageReader reader) {
        listener.onImageAvailable(owner);
    }
}
