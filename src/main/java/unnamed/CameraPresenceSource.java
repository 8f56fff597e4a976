package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Publishes the list of available cameras (or why it could not be read) to its listeners. */
public final class CameraPresenceSource {
    public final Object idSource;
    public final List<BiConsumer<List, Exception>> listeners = new ArrayList<>();
    public List lastCameras;

    public CameraPresenceSource(CameraIdSource idSource) {
        this.idSource = idSource;
    }

    public final void publish(List cameras, Exception error) {
        List<BiConsumer<List, Exception>> targets;
        synchronized (this) {
            if (cameras != null) {
                lastCameras = cameras;
            }
            targets = new ArrayList<>(listeners);
        }
        for (BiConsumer<List, Exception> listener : targets) {
            listener.accept(cameras, error);
        }
    }
}
