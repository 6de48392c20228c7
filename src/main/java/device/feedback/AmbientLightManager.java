/*
 * Gets the light sensor from the system SensorManager and filters its events. Each reading is
 * dropped while the manager is disabled or within the sampling window. Otherwise, when a listener
 * is attached, the reading is tested against the two thresholds.
 */
package device.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.scan.core.LightSensorCallback;

import java.util.Objects;

/**
 * Listens to the light sensor and reacts to readings at or below 45 or at or above 100,
 * sampled at most every 200 ms.
 */
public class AmbientLightManager implements SensorEventListener {
    public final Sensor lightSensor;
    public boolean enabled;
    /**
     * Starts at 0, so the first event always passes the window check.
     */
    public long lastCheckTime;
    public LightListener listener;
    public final SensorManager sensorManager;

    public AmbientLightManager(final Context context) {
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a light sensor.
        this.lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        this.enabled = true;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        if (!this.enabled) {
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastCheckTime < 200L) {
            return;
        }
        // Updated before the listener check, so a sample taken with no listener still starts a new
        // window; e.g. events at 1000, 1150 and 1200 ms pass, drop and pass.
        this.lastCheckTime = currentTimeMillis;
        final LightListener listener = this.listener;
        if (listener != null) {
            if (sensorEvent.values[0] <= 45.0f) {
                // The listener is assumed to be a LightSensorCallback; any other implementation
                // throws ClassCastException here.
                Objects.requireNonNull(((LightSensorCallback) listener).target);
            }
            else if (sensorEvent.values[0] >= 100.0f) {
                Objects.requireNonNull(((LightSensorCallback) listener).target);
            }
        }
    }

    public interface LightListener {
    }
}
