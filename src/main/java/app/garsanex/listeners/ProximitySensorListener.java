/*
 * Feeds proximity sensor readings into the activity and triggers a lock when the sensor is covered
 * while the user has armed locking.
 */
package app.garsanex.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import nikhil.prolock.MainActivity;

public class ProximitySensorListener implements SensorEventListener {
    public final MainActivity activity;

    public ProximitySensorListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first value is the distance, kept on the activity so the latest reading stays
        // available there.
        this.activity.proximityValue = event.values[0];
        // Both tests must hold: exactly 0.0 counts as covered, and pressCount 1 means locking was
        // armed.
        if (this.activity.proximityValue == 0.0 && this.activity.pressCount == 1) {
            this.activity.lock(null);
        }
    }
}
