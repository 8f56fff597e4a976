package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Pairs capture results with the images of an image reader. Results are kept by key; images
 * arrive as events. process matches the oldest waiting image with a waiting result and moves the
 * pair to the ready list. frameCount counts all images seen.
 */
public final class ImageReaderHolder {
    public final Object lock = new Object();
    public final HashMap<Object, ResultEntry> results = new HashMap<>();
    public final ArrayDeque<ImageEvent> pendingImages = new ArrayDeque<>();
    public final List<ResultEntry> ready = new ArrayList<>();
    public int frameCount;
    public boolean closed;

    public final void dispatch(ImageEvent event) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            pendingImages.add(event);
            process();
        }
    }

    public final void process() {
        synchronized (lock) {
            Iterator<ResultEntry> waiting = results.values().iterator();
            while (!pendingImages.isEmpty() && waiting.hasNext()) {
                ResultEntry entry = waiting.next();
                if (entry.image == null) {
                    entry.image = pendingImages.poll();
                    ready.add(entry);
                    waiting.remove();
                }
            }
        }
    }
}
