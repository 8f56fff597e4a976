package unnamed;

/** Display rotation arithmetic for camera output sizes. */
public abstract class RotationMath {
    /** Surface.ROTATION_0..270 (0-3) as degrees; other values are an error. */
    public static int toDegrees(int rotation) {
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }

    /**
     * The rotation from the sensor to the display: front cameras turn the other way. Both angles
     * are multiples of 90; the result is in 0..359.
     */
    public static int relativeRotation(int displayDegrees, int sensorDegrees, boolean backFacing) {
        int result = backFacing ? sensorDegrees - displayDegrees : sensorDegrees + displayDegrees;
        return ((result % 360) + 360) % 360;
    }
}
