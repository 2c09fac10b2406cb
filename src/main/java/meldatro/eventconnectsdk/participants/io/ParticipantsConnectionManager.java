/*
 * Resolves the get_participants URL through EmaxioUrlUtility and posts the JSON body via the
 * shared VolleyManager, which parses the reply into ParticipantsListDto.
 */
package meldatro.eventconnectsdk.participants.io;

import android.content.Context;

import com.android.volley.Response;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantsListDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the participants request; the answer reaches only the listeners.
 */
public class ParticipantsConnectionManager {

    public void fetchParticipants(Context context, String requestBody, Response.Listener<ParticipantsListDto> successListener, Response.ErrorListener errorListener, String tag) {
        // The tag lets the caller cancel the request by name, as the fragment does in onDetach.
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_participants)),
                requestBody, ParticipantsListDto.class, successListener, errorListener, tag);
    }
}
