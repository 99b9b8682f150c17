package nikhil.prolock;

import android.app.admin.DeviceAdminReceiver;

/** The device admin that MainActivity.lock needs to lock the screen (policy in res/xml/device_admin.xml). */
public class AdminReceiver extends DeviceAdminReceiver {
}
