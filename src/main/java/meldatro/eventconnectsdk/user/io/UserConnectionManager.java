/*
 * Sends the two profile POST requests and turns their JSON replies into DTOs through GsonRequest.
 * Each request method gets its URL from a companion method, which passes a string resource to
 * EmaxioUrlUtility.getFinalUrl. It then tags the request and adds it to the Volley queue from
 * VolleyManager. Results arrive later on the caller's listeners. The class keeps no state besides
 * its log tag.
 */
package meldatro.eventconnectsdk.user.io;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

public class UserConnectionManager {
    private static final String TAG = UserConnectionManager.class.getSimpleName();

    /**
     * The body string is sent exactly as given, and the header map argument is null. A parsed
     * ViewProfileResponseDto goes to successListener and a failure goes to errorListener, because
     * the method only queues the request.
     */
    public void fetchparticipantProfile(Context context, String requestBody,
            Response.Listener<ViewProfileResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        GsonRequest<ViewProfileResponseDto> viewProfileRequest =
                new GsonRequest<ViewProfileResponseDto>(context, Request.Method.POST,
                        fetchParticipantProfileUrl(context), ViewProfileResponseDto.class, null, requestBody,
                        successListener, errorListener);
        // With the tag set, a caller can cancel all pending requests under the same tag through
        // the queue's cancelAll.
        viewProfileRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(viewProfileRequest);
        Log.d(TAG,"" + requestBody);
    }

    public String fetchParticipantProfileUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.participant_profile));
        com.normelor.utils.Log.d(TAG, url);
        return url;
    }

    /**
     * Works the same way as fetchparticipantProfile, but the reply is parsed as
     * CreateProfileResponseDto.
     */
    public void createProfile(Context context, String requestBody, Response.Listener<CreateProfileResponseDto> successListener,
                                       Response.ErrorListener errorListener, String tag) {
        GsonRequest<CreateProfileResponseDto> createProfilepRequest =
                new GsonRequest<CreateProfileResponseDto>(context, Request.Method.POST, constructCreateProfileUrl(context),
                        CreateProfileResponseDto.class, null, requestBody, successListener, errorListener);
        createProfilepRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(createProfilepRequest);
        Log.d(TAG,"Request Body" + requestBody);
    }

    /**
     * The URL comes from the update_profile string resource.
     */
    public String constructCreateProfileUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.update_profile));
        com.normelor.utils.Log.d(TAG, url);
        return url;
    }

}
