// Stand-in for the Azure notification hub client: registering keeps the device's push token for
// the hub in this app's preferences instead of sending it to Azure.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

public class NotificationHub {

    private final String mHubName;
    private final Context mContext;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        mHubName = notificationHubPath;
        mContext = context;
    }

    public void register(String pnsHandle) {
        mContext.getSharedPreferences("azure.notification.hub", Context.MODE_PRIVATE).edit()
                .putString(mHubName, pnsHandle).apply();
    }
}
