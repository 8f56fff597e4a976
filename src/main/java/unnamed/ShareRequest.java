package unnamed;

import java.io.File;
import java.util.List;

/**
 * Files waiting to be shared from the camera screen: the files, the share mode (2 a single
 * package), whether the chooser was already shown, and the session and queue of a share that
 * streams its files.
 */
public final class ShareRequest {
    public final List<File> files;
    public final int mode;
    public final boolean shown;
    public final Object session;
    public final Object queue;

    public ShareRequest(List<File> files, int mode, boolean shown, Object session, Object queue) {
        this.files = files;
        this.mode = mode;
        this.shown = shown;
        this.session = session;
        this.queue = queue;
    }
}
