/*
 * Creates one RequestQueue for the process on the first getInstance and hands it to the image
 * loader and to callers of post. post wraps the JSON body in a GsonRequest and tags it, and
 * cancelRequest cancels by that tag.
 */
package com.normelor.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one request queue of the app.
 */
public class VolleyManager {

    private static final String TAG = VolleyManager.class.getSimpleName();
    private static VolleyManager sVolleyManager;
    private final RequestQueue mRequestQueue;

    private VolleyManager(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");
        // Answers are cached on disk under "volley" in the app's cache directory, and requests are
        // sent over HttpURLConnection.
        mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // The queue is started once here, so requests added later are handled without any further
        // start call.
        mRequestQueue.start();
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (sVolleyManager == null) {
            sVolleyManager = new VolleyManager(context.getApplicationContext());
        }
        return sVolleyManager;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Posts the JSON body to the url; the answer, parsed into responseClass, reaches only the
     * listeners. The tag lets the caller cancel the request.
     */
    public <T> void post(Context context, String url, String requestBody, Class<T> responseClass,
                         Response.Listener<T> successListener, Response.ErrorListener errorListener, String tag) {
        Log.d(TAG, url);
        // Null headers make the request fall back to Volley's default headers.
        GsonRequest<T> request = new GsonRequest<T>(context, Request.Method.POST, url, responseClass, null, requestBody, successListener, errorListener);
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    public void cancelRequest(String tag) {
        // Cancels every queued or running request with an equal tag, and cancelled requests reach
        // neither listener.
        mRequestQueue.cancelAll(tag);
    }
}
