// Stand-in for Google Analytics' Tracker: each hit is logged with its property id and screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String mPropertyId;
    private String mScreenName;

    Tracker(String propertyId) {
        mPropertyId = propertyId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Analytics", mPropertyId + " [" + mScreenName + "] " + hit);
    }
}
