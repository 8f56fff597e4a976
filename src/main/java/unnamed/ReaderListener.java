package unnamed;

import android.media.Image;

/**
 * Takes images from a reader as they become available. Kind 6 passes each image of a capture
 * node on to the node's output edge, where processing picks it up.
 */
public final class ReaderListener {
    public final int kind;
    public final CaptureNode node;

    public ReaderListener(int kind, CaptureNode node) {
        this.kind = kind;
        this.node = node;
    }

    public void onImageAvailable(ImageReaderProxy reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        CaptureOutputSpec output = node.outputSpec;
        if (output == null) {
            // Nobody consumes the node's output yet, so the image is dropped at once.
            image.close();
            return;
        }
        output.outputSink.accept(image);
    }
}
