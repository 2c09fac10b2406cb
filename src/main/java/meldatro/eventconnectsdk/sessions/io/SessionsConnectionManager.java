package meldatro.eventconnectsdk.sessions.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the session requests on the shared queue; answers reach only the listeners passed in.
 */
public class SessionsConnectionManager {

    private static final String TAG = SessionsConnectionManager.class.getSimpleName();

    public void fetchSessionsList(Context context, String requestBody, Response.Listener<SessionsListDto> successListener, Response.ErrorListener errorListener, String tag) {
        post(context, R.string.get_sessions, requestBody, SessionsListDto.class, successListener, errorListener, tag);
    }

    public void fetchSessionDetails(Context context, String requestBody, Response.Listener<SessionDetailResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        post(context, R.string.get_session_detail, requestBody, SessionDetailResponseDto.class, successListener, errorListener, tag);
    }

    public void joinSession(Context context, String requestBody, Response.Listener<JoinSessionResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        post(context, R.string.join_session, requestBody, JoinSessionResponseDto.class, successListener, errorListener, tag);
    }

    public void fetchTracks(Context context, String requestBody, Response.Listener<SessionTracksDto> successListener, Response.ErrorListener errorListener, String tag) {
        post(context, R.string.get_tracks, requestBody, SessionTracksDto.class, successListener, errorListener, tag);
    }

    private <T> void post(Context context, int endpoint, String requestBody, Class<T> responseClass,
                          Response.Listener<T> successListener, Response.ErrorListener errorListener, String tag) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(endpoint));
        Log.d(TAG, url);
        GsonRequest<T> request = new GsonRequest<T>(context, Request.Method.POST, url, responseClass, null, requestBody, successListener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
