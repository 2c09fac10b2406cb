/*
 * Builds a URL by appending param directly to the base_url_live_emaxio string resource, with no
 * separator added.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;

import meldatro.eventconnectsdk.R;

public class EmaxioUrlUtility {
    public static final boolean DEBUG = false;


    public static String getFinalUrl(Context context, String param) {
        String domain = context.getString(R.string.base_url_live_emaxio);
        return String.format("%s%s", domain, param);
    }
}
