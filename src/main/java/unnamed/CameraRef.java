package unnamed;

/** A camera whose transform (sensor orientation and facing) applies to a stream. */
public interface CameraRef {
}
