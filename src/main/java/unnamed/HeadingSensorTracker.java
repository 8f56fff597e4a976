package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Compass heading of the phone from the rotation vector sensor, or from accelerometer and
 * magnetometer when there is none. Once anchored at the vehicle front, each new heading is sent
 * to the listener relative to the anchor as float[]{relativeDegrees, reliable ? 1 : 0}.
 */
public final class HeadingSensorTracker implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor rotationSensor;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    public ValueConsumer listener;
    public volatile float currentHeading;
    public volatile float anchorHeading;
    public volatile boolean anchored;
    public volatile boolean headingAvailable;
    private boolean reliable = true;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    public HeadingSensorTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
            }
            if (!hasGravity || !hasGeomagnetic
                    || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                return;
            }
        }
        SensorManager.getOrientation(rotation, orientation);
        currentHeading = HeadingMath.normalize((float) Math.toDegrees(orientation[0]));
        headingAvailable = true;
        if (anchored) {
            publishAnchor(reliable);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        reliable = accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;
    }

    /** Sends the heading relative to the anchor to the listener. */
    public final void publishAnchor(boolean reliableHeading) {
        ValueConsumer target = listener;
        if (target != null && anchored) {
            target.accept(new float[]{HeadingMath.normalize(currentHeading - anchorHeading), reliableHeading ? 1f : 0f});
        }
    }
}
