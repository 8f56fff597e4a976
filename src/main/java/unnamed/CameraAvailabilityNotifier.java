package unnamed;

/**
 * Carries one camera availability change to owner.callback, so the callback runs on whatever
 * executor runs this Runnable.
 */
public final class CameraAvailabilityNotifier implements Runnable {

    // Integer, который указывался в конструкторе
    public final int eventType;

    // Ссылка на внешний класс
    public final CameraAvailabilityExecutorCallback owner;

    // Строка для передачи в коллбэки
    public final String cameraId;

    public CameraAvailabilityNotifier(CameraAvailabilityExecutorCallback owner, String cameraId, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        int type = this.eventType;
        String id = this.cameraId;
        CameraAvailabilityExecutorCallback target = this.owner;

        // Only eventType 0 means available. Every other value reports the camera as unavailable.
        if (type == 0) {
            // Вызывает обратный вызов доступности камеры
            target.callback.onCameraAvailable(id);

        } else {
            // Вызывает обратный вызов недоступности камеры
            target.callback.onCameraUnavailable(id);
        }
    }
}
