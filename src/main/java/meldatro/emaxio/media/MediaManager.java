/*
 * Shared instance that fetches the media list for one category of the current event and hands the
 * result to a Callback. fetchMediaList fills a request with a fixed app id, the category, and the
 * saved event id or a built-in fallback id. It serializes the request on an AsyncTask background
 * thread, then on the main thread passes the JSON to MediaConnectionManager with listeners that
 * forward the parsed response or a MeldatroError wrapping the Volley error.
 */
package meldatro.emaxio.media;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.media.io.MediaConnectionManager;
import meldatro.emaxio.media.io.dto.MediaRequestDto;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class MediaManager extends BaseManager {


    private static final String TAG = MediaManager.class.getSimpleName();
    /**
     * Public and static; set by newInstance and set back to null by cleanUp.
     */
    public static MediaManager sMediaManager;

    /**
     * Private, so instances are created only through newInstance.
     */
    private MediaManager() {

    }

    @Override
    public void cleanUp() {
        sMediaManager = null;
    }

    /**
     * Returns the same instance on every call until cleanUp resets it, and creates one only when
     * none exists.
     */
    public static MediaManager newInstance() {
        if (sMediaManager == null) {
            sMediaManager = new MediaManager();
        }
        return sMediaManager;
    }

    /**
     * Requests the media list for one category. mediaType and tag pass through to the connection
     * manager. The callback gets the parsed response or an MeldatroError.
     */
    public void fetchMediaList(final String mediaType, final String categoryId, final Context context,
                               final String tag, final Callback<MediaResponseDto> mediaCallback) {
        final MediaRequestDto mediaRequestDto = new MediaRequestDto();
        // The request type holds the app id as a String, so the fixed number is converted here.
        mediaRequestDto.appId = String.valueOf(316);
        mediaRequestDto.categoryId = categoryId;
        final String eventidTofetchDetails;
        String savedeventId = EcPreferencesManager.getInstance(context).getEventId();
        // TextUtils.isEmpty is true for both null and "", so when no event id is saved the
        // built-in id is sent, and any non-empty saved id is used as is.
        if (TextUtils.isEmpty(savedeventId)) {
            eventidTofetchDetails = "201690";
        } else {
            eventidTofetchDetails = savedeventId;
        }
        mediaRequestDto.eventId = eventidTofetchDetails;

        // Plain execute runs on AsyncTask's serial executor, so this serialization waits behind
        // any other AsyncTasks started the same way.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(mediaRequestDto);
                Log.d(TAG, "" + jsonString);
                return jsonString;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                MediaConnectionManager mediaConnectionManager = new MediaConnectionManager();
                mediaConnectionManager.fetchMediaBasedOnCategory(mediaType, context, requestBody, tag, getMediaSuccessListener(mediaCallback, context), getMediaErrorListener(mediaCallback));
            }

        }.execute();
    }


    /**
     * Gets success listener for the media request.
     */
    private Response.Listener<MediaResponseDto> getMediaSuccessListener(final Callback<MediaResponseDto> mediaCallback, final Context context) {
        // Passes the parsed DTO straight to the caller's onSuccess; the context argument is not
        // read here.
        return new Response.Listener<MediaResponseDto>() {

            @Override
            public void onResponse(MediaResponseDto mediaResponseDto) {

                mediaCallback.onSuccess(mediaResponseDto);
            }
        };
    }

    /**
     * Gets error listener for the media request.
     */
    private Response.ErrorListener getMediaErrorListener(final Callback<MediaResponseDto> mediaCallback) {
        // Wraps the VolleyError so the caller receives a single error type.
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                mediaCallback.onError(new MeldatroError(volleyError));
            }
        };
    }
}
