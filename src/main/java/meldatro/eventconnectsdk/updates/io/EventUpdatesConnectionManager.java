package meldatro.eventconnectsdk.updates.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.updates.io.dto.EventUpdatesDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the event updates request on the shared queue; the answer reaches only the listeners.
 */
public class EventUpdatesConnectionManager {

    private static final String TAG = EventUpdatesConnectionManager.class.getSimpleName();

    public void fetchEventUpdates(Context context, String requestBody, Response.Listener<EventUpdatesDto> successListener, Response.ErrorListener errorListener, String tag) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_event_updates));
        Log.d(TAG, url);
        GsonRequest<EventUpdatesDto> request = new GsonRequest<EventUpdatesDto>(context, Request.Method.POST, url, EventUpdatesDto.class, null, requestBody, successListener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
