package unnamed;

/** Told the device orientation: a 4x4 rotation matrix and the roll angle about the view axis. */
public interface FloatArrayListener {
    void setYaw(float[] rotationMatrix, float yaw);
}
