/*
 * Robolectric tests that drive MainActivity through its public fields and views. They cover the
 * start look, arming and disarming, proximity events that lock only while armed and at 0, the
 * admin request when no admin is active, and the share intent. Before each test a proximity sensor
 * is added to the shadow SensorManager, so onCreate registers its listener and sendProximity can
 * reach it.
 */
package nikhil.prolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.Button;

import app.garsanex.listeners.ProximitySensorListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ShadowSensorManager sensors;
    private Sensor proximity;

    /**
     * This must run before TestApp.launch, because onCreate looks up the default proximity sensor
     * only once.
     */
    @Before
    public void addProximitySensor() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        sensors.addSensor(proximity);
    }

    /**
     * Sends a one-value reading to every registered listener. The fixed timestamp does not matter
     * to the checks.
     */
    private void sendProximity(float value) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity)
                .setValues(new float[]{value}).setTimestamp(1).build());
    }

    /**
     * Returns the drawable resource id that the button's background was created from, so it can be
     * compared with R.drawable constants.
     */
    private static int backgroundOf(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /**
     * Checks all five visible parts of the state at once, so a listener that updates only some of
     * them fails.
     */
    private static void assertLook(MainActivity activity, int pressCount, String text1, String text2,
                                   int onBackground, int offBackground) {
        assertEquals(pressCount, activity.pressCount);
        assertEquals(text1, activity.textView1.getText().toString());
        assertEquals(text2, activity.textView2.getText().toString());
        assertEquals(onBackground, backgroundOf(activity.onButton));
        assertEquals(offBackground, backgroundOf(activity.offButton));
    }

    @Test
    public void startShowsDisarmedScreen() {
        MainActivity activity = TestApp.launch();

        assertLook(activity, 0, "TOUCH TO ACTIVATE", "", R.drawable.ic_startred, R.drawable.ic_cancelgreen);
        assertNotNull(activity.interstitialAd);
        // The first registered listener is the one onCreate added, since the sensor was new for
        // this test.
        assertTrue(sensors.getListeners().get(0) instanceof ProximitySensorListener);
        // The rating prompt ran once for this launch.
        assertEquals(1, activity.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE)
                .getInt("rating_dialog_threshold", 0));
    }

    @Test
    public void onArmsAndOffDisarms() {
        MainActivity activity = TestApp.launch();

        // Arming sets pressCount to 1 and swaps both texts and both button backgrounds.
        activity.onButton.performClick();
        assertLook(activity, 1, "WAVE HAND TO LOCK", "TOUCH TO DEACTIVATE", R.drawable.ic_start, R.drawable.ic_cancel);

        activity.offButton.performClick();
        // Disarming must return to exactly the start look checked in startShowsDisarmedScreen.
        assertLook(activity, 0, "TOUCH TO ACTIVATE", "", R.drawable.ic_startred, R.drawable.ic_cancelgreen);
    }

    @Test
    public void waveLocksOnlyWhileArmedAndOnlyAtZero() {
        MainActivity activity = TestApp.launch();
        // Making AdminReceiver an active admin sends lock down its lockNow branch, and the result
        // is read through KeyguardManager.
        shadowOf((DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(activity, AdminReceiver.class));
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);

        // A near reading while disarmed must not lock.
        sendProximity(0f);
        assertFalse("disarmed", keyguard.isKeyguardLocked());

        activity.onButton.performClick();
        // 5 is a far reading, so even while armed nothing locks.
        sendProximity(5f);
        assertFalse("far", keyguard.isKeyguardLocked());

        // Armed and at 0, the wave reaches lock and the keyguard is locked.
        sendProximity(0f);
        assertTrue(keyguard.isKeyguardLocked());
    }

    @Test
    public void waveWithoutAdminAsksForIt() {
        // No admin is set here, so lock takes its request branch.
        MainActivity activity = TestApp.launch();
        activity.onButton.performClick();

        sendProximity(0f);

        // The started intent is the ACTION_ADD_DEVICE_ADMIN request naming AdminReceiver as the
        // component.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(new ComponentName(activity, AdminReceiver.class),
                request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // Asking for admin rights must not lock the screen as well.
        assertFalse(keyguard.isKeyguardLocked());
    }

    @Test
    public void shareSendsTheLink() {
        MainActivity activity = TestApp.launch();

        activity.findViewById(R.id.shareButton).performClick();

        // The share button starts a plain-text send intent whose text begins with the store link.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Share App:= https://play.google.com/"));
    }
}
