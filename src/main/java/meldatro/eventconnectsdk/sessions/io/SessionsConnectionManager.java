/*
 * Sends the four session requests to the server: the session list, one session's details, joining
 * a session and the list of tracks. Each method builds its URL the same way, reading the endpoint
 * path from a string resource and passing it through getFinalUrl. It then hands the JSON body, the
 * DTO class to parse the reply into, both listeners and the tag to the VolleyManager singleton's
 * post. The class holds no fields, so any instance serves every call. The tag is what
 * cancelRequest later matches, so a screen that passes its own tag can drop its pending requests
 * when it goes away.
 */
package meldatro.eventconnectsdk.sessions.io;

import android.content.Context;

import com.android.volley.Response;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the session requests; answers reach only the listeners passed in.
 */
public class SessionsConnectionManager {

    public void fetchSessionsList(Context context, String requestBody, Response.Listener<SessionsListDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_sessions)),
                requestBody, SessionsListDto.class, successListener, errorListener, tag);
    }

    public void fetchSessionDetails(Context context, String requestBody, Response.Listener<SessionDetailResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_session_detail)),
                requestBody, SessionDetailResponseDto.class, successListener, errorListener, tag);
    }

    public void joinSession(Context context, String requestBody, Response.Listener<JoinSessionResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.join_session)),
                requestBody, JoinSessionResponseDto.class, successListener, errorListener, tag);
    }

    public void fetchTracks(Context context, String requestBody, Response.Listener<SessionTracksDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_tracks)),
                requestBody, SessionTracksDto.class, successListener, errorListener, tag);
    }
}
