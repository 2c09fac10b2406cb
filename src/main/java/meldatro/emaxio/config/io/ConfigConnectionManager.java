/*
 * Sends the two configuration POST requests through the shared Volley request queue, one for the
 * app config parsed into Config and one for the event app config parsed into EventAppConfig. Each
 * fetch builds a GsonRequest whose body is the caller's raw JSON string. It tags the request so it
 * can later be cancelled by tag, then enqueues it; the result arrives on the given success or
 * error listener. Each URL is read from a string resource and passed through
 * EmaxioUrlUtility.getFinalUrl.
 */
package meldatro.emaxio.config.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

public class ConfigConnectionManager {

    private static final String TAG = ConfigConnectionManager.class.getSimpleName();

    public void fetchConfig(Context context, final String rawConfigRequestString, String tag,
                            final Response.Listener<Config> successListener,
                            final Response.ErrorListener failureListener) {
        // The request body is rawConfigRequestString exactly as given; nothing here checks it.
        GsonRequest<Config> configRequest = new GsonRequest<>(
                context,
                Request.Method.POST,
                constructConfigUrl(context), Config.class,
                null, rawConfigRequestString,
                successListener,
                failureListener);
        configRequest.setTag(tag);
        // Adding the request to the queue starts it asynchronously, so this method returns before
        // any response arrives.
        VolleyManager.getInstance(context).getRequestQueue().add(configRequest);

    }

    private String constructConfigUrl(Context context) {
        // The URL is resolved again on every call rather than cached, and it is logged at debug
        // level.
        String configUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_app_config));
        Log.d(TAG, "" + configUrl);
        return configUrl;
    }

    public void fetchEventAppConfig(Context context, final String rawConfigRequestString, String tag,
                            final Response.Listener<EventAppConfig> successListener,
                            final Response.ErrorListener failureListener) {
        // Follows the same steps as fetchConfig, but uses the event-config URL and parses into
        // EventAppConfig.
        GsonRequest<EventAppConfig> eventAppConfigRequest = new GsonRequest<>(
                context,
                Request.Method.POST,
                constructEventAppConfigUrl(context), EventAppConfig.class,
                null, rawConfigRequestString,
                successListener,
                failureListener);
        eventAppConfigRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(eventAppConfigRequest);

    }

    private String constructEventAppConfigUrl(Context context) {
        String eventAppConfigUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_app_event_config));
        Log.d(TAG, "" + eventAppConfigUrl);
        return eventAppConfigUrl;
    }

}
