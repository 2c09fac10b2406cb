/*
 * Singleton that downloads the list of events and reports it through a Callback.
 * downloadMultipleEvents turns a ConfigRequestDto with a fixed appId into JSON on an AsyncTask
 * background thread. On the main thread it then hands that string to EventsConnectionManger. Its
 * Volley listeners pass a parsed EventsListDto to onSuccess, or a MeldatroError-wrapped failure to
 * onError. Nothing is cached between calls, and cleanUp does nothing.
 */
package meldatro.emaxio.events;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.feed.io.EventsConnectionManger;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

public class EventsManager extends BaseManager {

    private static EventsManager sEventsManager;
    private static final String TAG = EventsManager.class.getSimpleName();

    private EventsManager() {

    }

    /**
     * Marked synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized EventsManager getInstance() {
        if (sEventsManager == null) {
            sEventsManager = new EventsManager();
        }

        return sEventsManager;
    }

    @Override
    public void cleanUp() {

    }

    /**
     * Each call sends a fresh request with no deduplication, so two calls lead to two callbacks.
     */
    public void downloadMultipleEvents(final Context context, final Callback<EventsListDto> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // appId is always 316 here, and no other field of the request object is set.
        configRequestDto.appId = 316;
        // The anonymous task holds the context and callback until the request has been handed off.
        AsyncTask<Void, Void, String> jsonStringContructAsyncTask =  new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestJson = gson.toJson(configRequestDto);
                // Logs the outgoing request JSON before it is sent.
                Log.d(TAG, "HomeFeedResponse:= " + requestJson);
                return requestJson;
            }

            @Override
            protected void onPostExecute(String jsonRawString) {
                // onPostExecute runs on the main thread, so the Volley request is created and
                // enqueued from there.
                super.onPostExecute(jsonRawString);
                EventsConnectionManger eventsConnectionManger = new EventsConnectionManger();
                eventsConnectionManger.fetchEventsListResponseFromUrl(context, jsonRawString,
                        getEventsListSuccessListener(callback, context),
                        getEventsListFailureListener(callback), TAG);
            }
        };
        jsonStringContructAsyncTask.execute();
    }

    private Response.Listener<EventsListDto> getEventsListSuccessListener(final Callback<EventsListDto> callback, final Context context) {
        return new Response.Listener<EventsListDto>() {
            @Override
            public void onResponse(EventsListDto response) {
                callback.onSuccess(response);

            }
        };
    }

    /**
     * Each VolleyError is wrapped in MeldatroError, so callers never see Volley types.
     */
    private Response.ErrorListener getEventsListFailureListener(final Callback<EventsListDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }
}
