package unnamed;

/** Receives pinch gestures as zoom factors (1 means no change). */
public interface PinchZoomHandler {
    void scaleBy(float factor);
}
