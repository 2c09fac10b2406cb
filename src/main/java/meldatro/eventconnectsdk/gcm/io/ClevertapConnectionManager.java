/*
 * Builds the send_clevertap_id address from a string resource and sends the caller's body there as
 * a Volley POST. sendClevertapId calls constructSendClevertapIdUrl for the address, wraps it in a
 * GsonRequest, tags it and hands it to the shared VolleyManager queue. The outcome reaches only
 * the two listeners passed in.
 */
package meldatro.eventconnectsdk.gcm.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Each call queues a POST to the send_clevertap_id endpoint, with the given request body.
 * The reply is parsed as ForgotPasswordResponseDto.
 */
public class ClevertapConnectionManager {


    private static final String TAG = ClevertapConnectionManager.class.getSimpleName();

    /**
     * Returns as soon as the request is queued. The tag set here is what a caller later passes to
     * the queue's cancelAll to drop this request.
     */
    public void sendClevertapId(Context context, String requestBody, Response.Listener<ForgotPasswordResponseDto> sendClevertapResponseDtoListener, Response.ErrorListener sendClevertapErrorListener, String tag) {
        GsonRequest<ForgotPasswordResponseDto> sendClevertapIdGsonRequest = new GsonRequest<ForgotPasswordResponseDto>(context, Request.Method.POST, constructSendClevertapIdUrl(context), ForgotPasswordResponseDto.class, null, requestBody, sendClevertapResponseDtoListener, sendClevertapErrorListener);
        sendClevertapIdGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(sendClevertapIdGsonRequest);
    }


    /**
     * Resolves the resource key through EmaxioUrlUtility.getFinalUrl and logs the result at debug
     * level before returning it.
     */
    public String constructSendClevertapIdUrl(Context context){

        String sendClevertapIdUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.send_clevertap_id));
        Log.d(TAG, sendClevertapIdUrl);

        return sendClevertapIdUrl;

    }
}
