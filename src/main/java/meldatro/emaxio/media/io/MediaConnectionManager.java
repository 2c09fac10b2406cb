/*
 * Posts a media request to the get_media URL through the shared VolleyManager and has the answer
 * read into MediaResponseDto. The caller builds the JSON body, and the tag and listeners are
 * passed through unchanged.
 */
package meldatro.emaxio.media.io;

import android.content.Context;

import com.android.volley.Response;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the media request of one category; the answer reaches only the listeners passed in.
 */
public class MediaConnectionManager {

    private static final String TAG = MediaConnectionManager.class.getSimpleName();

    public void fetchMediaBasedOnCategory(String mediaType, Context context, String requestBody, String tag,
                                          Response.Listener<MediaResponseDto> successListener, Response.ErrorListener errorListener) {
        // Only logs mediaType; the URL is the same for every type, and the category travels in the
        // request body.
        Log.d(TAG, "" + mediaType);
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_media)),
                requestBody, MediaResponseDto.class, successListener, errorListener, tag);
    }
}
