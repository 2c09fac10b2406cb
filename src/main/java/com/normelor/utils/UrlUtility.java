package com.normelor.utils;

import android.content.Context;

import com.normelor.R;

public class UrlUtility {

    /**
     * Appends param to the live base URL, as it is: param carries any separator it needs.
     */
    public static String getFinalUrl(Context context, String param) {
        return String.format("%s%s", context.getString(R.string.base_url_live_emaxio), param);
    }
}
