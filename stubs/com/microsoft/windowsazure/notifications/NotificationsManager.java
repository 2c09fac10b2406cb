// Stand-in for the Azure notifications handler library: it keeps the app's handler class, and
// NotificationsBroadcastReceiver hands each received push to a new instance of it.
package com.microsoft.windowsazure.notifications;

import android.content.Context;

public class NotificationsManager {

    static Class<? extends NotificationsHandler> sHandlerClass;

    public static <T extends NotificationsHandler> void handleNotifications(Context context, String senderId, Class<T> notificationsHandlerClass) {
        sHandlerClass = notificationsHandlerClass;
    }
}
