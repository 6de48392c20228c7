package device.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.scan.core.ShakeCallback;

import java.util.Objects;

/**
 * Listens to the sensor of type 5 and reacts to readings at or below 45 or at or above 100,
 * sampled at most every 200 ms.
 */
public class ShakeDetector implements SensorEventListener {
    public final Sensor accelerometer;
    public boolean enabled;
    public long lastShakeTime;
    public ShakeListener listener;
    public final SensorManager sensorManager;

    public ShakeDetector(final Context context) {
        this.sensorManager = (SensorManager)context.getSystemService("sensor");
        // May be null on devices without this sensor type; nothing here registers the listener.
        this.accelerometer = this.sensorManager.getDefaultSensor(5);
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
        // Throttles handling to one event per 200 ms; events inside the window are dropped without
        // updating the timestamp.
        if (currentTimeMillis - this.lastShakeTime < 200L) {
            return;
        }
        this.lastShakeTime = currentTimeMillis;
        final ShakeListener listener = this.listener;
        if (listener != null) {
            if (sensorEvent.values[0] <= 45.0f) {
                // The listener is assumed to be a ShakeCallback; any other implementation throws
                // ClassCastException here.
                Objects.requireNonNull(((ShakeCallback) listener).target);
            }
            else if (sensorEvent.values[0] >= 100.0f) {
                Objects.requireNonNull(((ShakeCallback) listener).target);
            }
        }
    }

    public interface ShakeListener {
    }
}
