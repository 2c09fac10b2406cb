// Stand-in for the Azure notifications handler library: it keeps the app's handler class, hands
// it a registration id made from the sender id and package (no push service is asked), and
// NotificationsBroadcastReceiver hands each received push to a new instance of it.
package com.microsoft.windowsazure.notifications;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class NotificationsManager {

    static Class<? extends NotificationsHandler> sHandlerClass;

    public static <T extends NotificationsHandler> void handleNotifications(Context context, String senderId, Class<T> notificationsHandlerClass) {
        sHandlerClass = notificationsHandlerClass;
        String registrationId = UUID.nameUUIDFromBytes((senderId + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
        try {
            notificationsHandlerClass.newInstance().onRegistered(context, registrationId);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
