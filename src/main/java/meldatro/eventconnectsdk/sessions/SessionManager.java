/*
 * Fetches session data for the current event through SessionsConnectionManager and reports back
 * through Callback. Every fetch starts from createRequest, which copies the event id and access
 * token from preferences; each then adds its own session or app id and sends the Gson JSON. Errors
 * reach the callback as a MeldatroError wrapping the VolleyError. Only fetchSessionsList keeps its
 * reply, in mSessions; the others pass replies straight through.
 */
package meldatro.eventconnectsdk.sessions;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.normelor.common.BaseManager;

import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.io.SessionsConnectionManager;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsRequestDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the event's sessions for the agenda screens: the lists and pagers read mSessions, and the
 * detail pager pages over mSessionList. Each is stored before the caller hears of the answer.
 */
public class SessionManager extends BaseManager {

    /**
     * Created lazily by getInstance and dropped by cleanUp.
     */
    private static SessionManager sSessionManager;
    public SessionsListDto mSessions = new SessionsListDto();
    public List<SessionsListDto.Session> mSessionList = new ArrayList<>();

    /**
     * Not synchronized; the first call creates the instance and later calls return it until
     * cleanUp.
     */
    public static SessionManager getInstance() {
        if (sSessionManager == null) {
            sSessionManager = new SessionManager();
        }
        return sSessionManager;
    }

    @Override
    public void cleanUp() {
        // The next getInstance builds a fresh manager, so mSessions and mSessionList start empty
        // again.
        sSessionManager = null;
    }

    public void fetchSessionsList(Context context, String appId, String tag, final Callback<SessionsListDto> callback) {
        SessionsRequestDto requestDto = createRequest(context);
        requestDto.appId = appId;
        new SessionsConnectionManager().fetchSessionsList(context, new Gson().toJson(requestDto), new Response.Listener<SessionsListDto>() {
            @Override
            public void onResponse(SessionsListDto response) {
                // Replaces the whole previous list; a failed fetch leaves the old one in place.
                mSessions = response;
                callback.onSuccess(response);
            }
        }, getErrorListener(callback), tag);
    }

    public void fetchTracks(Context context, String tag, int appId, final Callback<SessionTracksDto> callback) {
        SessionsRequestDto requestDto = createRequest(context);
        // The int appId is turned into its decimal string, the same field that fetchSessionsList
        // fills from a String.
        requestDto.appId = String.valueOf(appId);
        new SessionsConnectionManager().fetchTracks(context, new Gson().toJson(requestDto), getSuccessListener(callback), getErrorListener(callback), tag);
    }

    public void fetchSessionDetailsResponse(Context context, String sessionId, String appId, String tag, final Callback<SessionDetailResponseDto> callback) {
        SessionsRequestDto requestDto = createRequest(context);
        requestDto.sessionId = sessionId;
        requestDto.appId = appId;
        new SessionsConnectionManager().fetchSessionDetails(context, new Gson().toJson(requestDto), getSuccessListener(callback), getErrorListener(callback), tag);
    }

    public void joinSessionResponse(Context context, String sessionId, String tag, final Callback<JoinSessionResponseDto> callback) {
        SessionsRequestDto requestDto = createRequest(context);
        // Only the session id is added; appId is not set here.
        requestDto.sessionId = sessionId;
        new SessionsConnectionManager().joinSession(context, new Gson().toJson(requestDto), getSuccessListener(callback), getErrorListener(callback), tag);
    }

    /**
     * Reads preferences on each call, so a token changed after login is picked up by the next
     * request.
     */
    private SessionsRequestDto createRequest(Context context) {
        SessionsRequestDto requestDto = new SessionsRequestDto();
        requestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        requestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        return requestDto;
    }

    /**
     * Passes the reply through untouched; nothing is stored.
     */
    private <T> Response.Listener<T> getSuccessListener(final Callback<T> callback) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                callback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getErrorListener(final Callback<?> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure, whatever its cause, goes to onError wrapped in a MeldatroError.
                callback.onError(new MeldatroError(error));
            }
        };
    }
}
