/*
 * onRegistered stores the registration id for GCMRegistrationUtils to read. onReceive takes the
 * message extra, makes sure the channel exists on Android O and later, and posts a notification
 * whose tap opens EventUpdatesActivity in a fresh task.
 */
package meldatro.eventconnectsdk.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.microsoft.windowsazure.notifications.NotificationsHandler;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * Keeps this device's push registration id, and shows each pushed message as a notification that
 * opens the event updates.
 */
public class GcmBroadcastReceiver extends NotificationsHandler {

    /**
     * One fixed id, so each new message replaces the notification still showing.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "event_updates";

    @Override
    public void onRegistered(Context context, String gcmRegistrationId) {
        EcPreferencesManager.getInstance(context).setFcmToken(gcmRegistrationId);
    }

    @Override
    public void onReceive(Context context, Bundle bundle) {
        String message = bundle.getString("message");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O; creating one that already exists changes
            // nothing, so repeating it per message has no effect.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.event_updates), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Clearing the task makes the updates screen the only one, and the FROM extra tells it
        // that a notification opened it.
        Intent intent = new Intent(context, EventUpdatesActivity.class)
                .putExtra(EcConstants.IntentKeys.FROM, EcConstants.IntentKeys.FROM_NOTIFICATION_RECEIVER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, refreshing its extras
        // each time.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification when tapped, and BigTextStyle shows the whole
        // message once expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.event_updates))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
