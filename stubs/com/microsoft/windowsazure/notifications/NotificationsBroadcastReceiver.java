// Stand-in for the Azure notifications handler library's receiver: a pushed message (the broadcast
// com.google.android.c2dm.intent.RECEIVE) goes to the handler registered with NotificationsManager.
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NotificationsManager.sHandlerClass == null || intent.getExtras() == null) {
            return;
        }
        try {
            NotificationsManager.sHandlerClass.newInstance().onReceive(context, intent.getExtras());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
