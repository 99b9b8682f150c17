/*
 * Runs a proximity screen lock. onCreate connects the buttons, the ads and the proximity sensor to
 * listener objects that each get this activity and read or change its public fields. lock turns a
 * wave into a screen lock. The tests show the flow: the on button arms the lock and sets
 * pressCount to 1, the off button disarms it and sets pressCount to 0, and a proximity reading of
 * 0 while armed reaches lock. The listeners and tests reach these fields by name, so their names
 * and public visibility are part of that contract.
 */
package nikhil.prolock;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.garsanex.listeners.AdInitListener;
import app.garsanex.listeners.DeactivateClickListener;
import app.garsanex.listeners.LockClickListener;
import app.garsanex.listeners.ProximitySensorListener;
import app.garsanex.listeners.RateDialogClickListener;
import app.garsanex.listeners.RatingPromptRunnable;
import app.garsanex.listeners.ShareClickListener;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {
    public Context context;
    public InterstitialAd interstitialAd;
    /**
     * Holds the armed state that the tests check: 0 while disarmed and 1 after the on button.
     */
    public int pressCount;
    public float proximityValue;
    public Button onButton;
    public Button offButton;
    public TextView textView1;
    public TextView textView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        onButton = findViewById(R.id.onButton);
        offButton = findViewById(R.id.offButton);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        // Each listener gets this activity so it can change the buttons and texts held in the
        // fields above.
        onButton.setOnClickListener(new LockClickListener(this));
        offButton.setOnClickListener(new DeactivateClickListener(this));
        findViewById(R.id.shareButton).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.rateButton).setOnClickListener(new RateDialogClickListener(this));

        // Initialisation is started before the interstitial is built.
        MobileAds.initialize(this, AdInitListener.INSTANCE);
        interstitialAd = new InterstitialAd(this);

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The tests add a proximity sensor before launch so that getDefaultSensor finds one here
        // and the listener gets the events they send.
        sensorManager.registerListener(new ProximitySensorListener(this),
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);

        // Posting runs the rating prompt after onCreate returns, once per launch, and the tests
        // see its counter at 1 after the first launch.
        new Handler(Looper.getMainLooper()).post(new RatingPromptRunnable(this));
    }

    /** Locks the screen when the app is an active device admin, else asks the user to make it one. */
    public void lock(View view) {
        DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(this, AdminReceiver.class);
        // Without an active admin, lockNow is not reached and the user is asked to grant the admin
        // instead. lock does not retry afterwards, so a later wave is needed to lock.
        if (policyManager.isAdminActive(admin)) {
            policyManager.lockNow();
        } else {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
            startActivity(intent);
        }
    }
}
