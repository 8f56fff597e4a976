package unnamed;

/** Camera controls' shared parts: capture result listeners and registered capture callbacks. */
public final class CameraControl {
    public final CaptureResultDispatcher resultDispatcher = new CaptureResultDispatcher();
    public final CallbackSet callbackSet = new CallbackSet();
}
