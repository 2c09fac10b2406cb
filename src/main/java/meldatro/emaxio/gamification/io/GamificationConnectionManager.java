/*
 * Sends the gamification save request as a Volley POST and passes the reply to the listeners the
 * caller supplies. The URL is built from a string resource through EmaxioUrlUtility, and the JSON
 * body is sent as given. The tagged request is added to the shared queue from VolleyManager, so
 * the method returns at once and the result arrives later through the listeners.
 */
package meldatro.emaxio.gamification.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Performs the HTTP calls for gamification.
 */
public class GamificationConnectionManager {

    public static final String TAG = GamificationConnectionManager.class.getSimpleName();

    /**
     * Posts the gamification data to the server.
     */
    public void downloadSaveGamificationResponseFromUrl(final Context context, final String jsonString,
                                                        final Response.Listener<SaveGamificationResponseDto> saveGamificationSuccessListener,
                                                        final Response.ErrorListener saveGamificationErrorListener, final String tag) {
        GsonRequest<SaveGamificationResponseDto> gamificationGsonRequest = new GsonRequest<>(context, Request.Method.POST, generateSaveGamificationUrl(context), SaveGamificationResponseDto.class, null,
                jsonString, saveGamificationSuccessListener, saveGamificationErrorListener);

        // The tag lets a caller cancel this request through the queue's cancelAll(tag).
        gamificationGsonRequest.setTag(tag);
        VolleyManager.getInstance(context)
                .getRequestQueue().add(gamificationGsonRequest);
    }


    /**
     * Generates the url for saving gamification data.
     */
    private String generateSaveGamificationUrl(final Context context) {
        // The URL is computed twice, once for the log and once for the return, from the same
        // context and resource.
        Log.d(TAG, "" + EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.save_gamification_response)));
        return EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.save_gamification_response));
    }


}
