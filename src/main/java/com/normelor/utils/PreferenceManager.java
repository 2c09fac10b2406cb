/*
 * Wraps one private SharedPreferences file behind a lazily created instance; setCurrentThemeName
 * stores the theme under a fixed key.
 */
package com.normelor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen theme name in the app's preferences.
 */
public class PreferenceManager {

    private static final String FILE_NAME = "com.normelor.preferences";
    private static final String THEME_NAME = "theme_name";
    private static PreferenceManager sPreferenceManager;
    private final SharedPreferences mPrefs;

    private PreferenceManager(Context context) {
        // Takes the application context, so the instance keeps no reference to the caller's
        // activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceManager getInstance(Context context) {
        if (sPreferenceManager == null) {
            sPreferenceManager = new PreferenceManager(context);
        }
        return sPreferenceManager;
    }

    public void setCurrentThemeName(String themeName) {
        // apply writes to disk in the background, while the new value can be read from mPrefs at
        // once.
        mPrefs.edit().putString(THEME_NAME, themeName).apply();
    }
}
