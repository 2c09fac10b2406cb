/*
 * Reads the push token that GcmBroadcastReceiver saved and registers it with the named hub on a
 * new background thread, logging the outcome.
 */
package meldatro.eventconnectsdk.gcm;

import android.content.Context;
import android.text.TextUtils;

import com.microsoft.windowsazure.messaging.NotificationHub;
import com.normelor.utils.Log;

import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * Registers this device's push token with the Azure notification hub, off the main thread.
 */
public class GCMRegistrationUtils {

    private static final String TAG = GCMRegistrationUtils.class.getSimpleName();
    private final Context mContext;

    public GCMRegistrationUtils(Context context) {
        // Holds the application context, so the thread does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public void setUpGcmNotification(final String notificationHubName, final String notificationConnectionUrl) {
        // The register call runs on its own thread, so the caller returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String registrationId = EcPreferencesManager.getInstance(mContext).getFcmToken();
                // An empty or missing token ends the thread without registering.
                if (TextUtils.isEmpty(registrationId)) {
                    Log.d(TAG, "No push token yet, nothing registered");
                    return;
                }
                try {
                    new NotificationHub(notificationHubName, notificationConnectionUrl, mContext).register(registrationId);
                    Log.d(TAG, "Registered with " + notificationHubName);
                } catch (Exception e) {
                    Log.d(TAG, "Registration failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
