package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The camera a preview request comes from: its output info, and its open or closed state that
 * observers follow through getFuture.
 */
public final class TransformNode {
    private final TransformInfo requestInfo;
    private final CameraState state = new CameraState();

    public TransformNode(TransformInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public TransformInfo getRequestInfo() {
        return requestInfo;
    }

    public CameraState getFuture() {
        return state;
    }

    /**
     * Whether the camera is open; each change is sent to every observer on its executor.
     */
    public static final class CameraState {
        private final ArrayList<Executor> executors = new ArrayList<>();
        private final ArrayList<SurfaceProviderBinding> observers = new ArrayList<>();
        private boolean open;

        /**
         * Adds an observer and tells it the current state at once.
         */
        public synchronized void addListener(Executor executor, SurfaceProviderBinding observer) {
            executors.add(executor);
            observers.add(observer);
            boolean current = open;
            executor.execute(() -> observer.onCameraStateChanged(current));
        }

        public synchronized void removeListener(SurfaceProviderBinding observer) {
            int index = observers.indexOf(observer);
            if (index >= 0) {
                observers.remove(index);
                executors.remove(index);
            }
        }

        public synchronized void setOpen(boolean open) {
            this.open = open;
            for (int i = 0; i < observers.size(); i++) {
                SurfaceProviderBinding observer = observers.get(i);
                executors.get(i).execute(() -> observer.onCameraStateChanged(open));
            }
        }
    }
}
