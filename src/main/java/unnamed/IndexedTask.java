package unnamed;

/**
 * Callback forwarding run on an executor. Kind 15 passes a camera access priority change on to
 * the wrapped availability callback unless the wrapper was closed meanwhile.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        CameraAvailabilityExecutorCallback wrapper = (CameraAvailabilityExecutorCallback) target;
        synchronized (wrapper.lock) {
            if (wrapper.closed) {
                return;
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wrapper.callback.onCameraAccessPrioritiesChanged();
        }
    }
}
