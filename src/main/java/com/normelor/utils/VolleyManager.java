package com.normelor.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one request queue of the app.
 */
public class VolleyManager {

    private static VolleyManager sVolleyManager;
    private final RequestQueue mRequestQueue;

    private VolleyManager(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");
        mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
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

    public void cancelRequest(String tag) {
        mRequestQueue.cancelAll(tag);
    }
}
