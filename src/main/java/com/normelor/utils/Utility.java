/*
 * Static helpers that check connectivity and reformat dates from the API for display.
 */
package com.normelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utility {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Turns a "yyyy-MM-dd" date into the shown form, e.g. "2016-11-28" into "28 Nov 2016". Any
     * other text comes back unchanged, and null as "".
     */
    public static String convertDateToString(String date) {
        if (date == null) {
            return "";
        }
        try {
            // Locale.US keeps month names in English whatever the device language; parse reads
            // from the start of the text, so "2016-11-28 10:30" also gives "28 Nov 2016".
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
