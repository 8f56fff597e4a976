package unnamed;

import java.util.function.Consumer;

/** A request for a JPEG of the next drawn frame, at the given quality (0 to 100). */
public final class SnapshotRequest {
    public final int jpegQuality;
    public final Consumer<byte[]> callback;

    public SnapshotRequest(int jpegQuality, Consumer<byte[]> callback) {
        this.jpegQuality = jpegQuality;
        this.callback = callback;
    }
}
