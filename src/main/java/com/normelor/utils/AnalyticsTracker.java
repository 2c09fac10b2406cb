package com.normelor.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * One Google Analytics tracker per name, created for the property id in force at the first use.
 */
public class AnalyticsTracker {

    public static String PROPERTY_ID = "UA-00000000-0";

    public enum TrackerName {
        APP_TRACKER
    }

    private static final HashMap<TrackerName, Tracker> sTrackers = new HashMap<>();

    public static synchronized Tracker getTracker(TrackerName trackerName, Context context) {
        if (!sTrackers.containsKey(trackerName)) {
            sTrackers.put(trackerName, GoogleAnalytics.getInstance(context).newTracker(PROPERTY_ID));
        }
        return sTrackers.get(trackerName);
    }
}
