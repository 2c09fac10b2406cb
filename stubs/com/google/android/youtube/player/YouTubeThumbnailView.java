// Stand-in for the YouTube player API's thumbnail view: it shows the video id instead of a picture.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubeThumbnailView extends TextView {

    public YouTubeThumbnailView(Context context) {
        this(context, null);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports success with a new loader, posted to the main looper.
     */
    public void initialize(String apiKey, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, new Loader());
            }
        });
    }

    /**
     * Shows each video id on this view and reports it at once; an empty id is an error.
     */
    private class Loader implements YouTubeThumbnailLoader {
        private OnThumbnailLoadedListener mListener;

        @Override
        public void setVideo(String videoId) {
            setText(videoId);
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(videoId)) {
                mListener.onThumbnailError(YouTubeThumbnailView.this, ErrorReason.INVALID_VIDEO_ID);
            } else {
                mListener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
            }
        }

        @Override
        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
            mListener = listener;
        }

        @Override
        public void release() {
            mListener = null;
        }
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
