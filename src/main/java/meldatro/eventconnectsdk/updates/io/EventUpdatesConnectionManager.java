/*
 * Sends the event-updates request: the endpoint path from the get_event_updates string goes
 * through getFinalUrl, and the body, the EventUpdatesDto reply type, both listeners and the tag go
 * to VolleyManager's post, where the tag later lets cancelRequest find it.
 */
package meldatro.eventconnectsdk.updates.io;

import android.content.Context;

import com.android.volley.Response;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.updates.io.dto.EventUpdatesDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the event updates request; the answer reaches only the listeners.
 */
public class EventUpdatesConnectionManager {

    public void fetchEventUpdates(Context context, String requestBody, Response.Listener<EventUpdatesDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_event_updates)),
                requestBody, EventUpdatesDto.class, successListener, errorListener, tag);
    }
}
