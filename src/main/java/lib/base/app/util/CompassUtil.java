/*
 * Registers this object for the rotation-vector sensor when the device has one. Otherwise it
 * registers for both the accelerometer and the magnetic field, and stays silent when either of
 * those is missing. Each usable event becomes a 3x3 rotation matrix; the azimuth is read from it,
 * turned into degrees and wrapped before going to the listener. In the fallback mode the last
 * reading of each sensor is kept in fields, and no azimuth is sent until both have arrived at
 * least once. Calling stop unregisters every sensor this listener holds.
 */
package lib.base.app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Compass from the platform sensors: the rotation vector when the device has one, otherwise the
 * accelerometer with the magnetic field. Tells the listener the azimuth in degrees [0, 360).
 */
public class CompassUtil implements SensorEventListener {
    /** Told each new azimuth (0 = north, 90 = east). */
    public interface OnCompassChangeListener {
        void onCompassChanged(float degree);
    }

    private final SensorManager sensorManager;
    private OnCompassChangeListener listener;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public CompassUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnCompassChangeListener(OnCompassChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
            return;
        }
        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accel != null && magnetic != null) {
            sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Nine entries hold the 3x3 rotation matrix that both getRotationMatrix calls fill and
        // getOrientation reads.
        float[] r = new float[9];
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(r, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
            }
            // Also returns when getRotationMatrix reports that it could not build a matrix from
            // the two stored readings.
            if (!hasGravity || !hasGeomagnetic || !SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
                return;
            }
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(r, orientation);
        // getOrientation gives the azimuth in radians in [-π, π]; adding 360 and taking the
        // remainder maps, for example, -90° to 270° and leaves 45° as 45°.
        float degree = ((float) Math.toDegrees(orientation[0]) + 360f) % 360f;
        if (listener != null) {
            listener.onCompassChanged(degree);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
