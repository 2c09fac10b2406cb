/*
 * Builds a single ImageLoader that fetches through VolleyManager's shared queue and checks an
 * in-memory LRU map of bitmaps keyed by URL before going to the network.
 */
package com.normelor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * One image loader over the app's request queue, with the decoded images kept in memory.
 */
public class ImageCacheManager {

    /**
     * Measured in bytes, because sizeOf returns each bitmap's byte count: 4 × 1024 × 1024 =
     * 4,194,304 bytes, so about four 500×500 ARGB_8888 bitmaps of 1,000,000 bytes each fit before
     * the least recently used one is evicted.
     */
    private static final int CACHE_SIZE = 4 * 1024 * 1024;
    private static ImageCacheManager sImageCacheManager;
    private final ImageLoader mImageLoader;

    private ImageCacheManager(Context context) {
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        mImageLoader = new ImageLoader(VolleyManager.getInstance(context).getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        if (sImageCacheManager == null) {
            // The application context is kept, so the instance holds no reference to an activity.
            sImageCacheManager = new ImageCacheManager(context.getApplicationContext());
        }
        return sImageCacheManager;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
