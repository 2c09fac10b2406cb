package meldatro.eventconnectsdk.participants.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantsListDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the participants request on the shared queue; the answer reaches only the listeners.
 */
public class ParticipantsConnectionManager {

    private static final String TAG = ParticipantsConnectionManager.class.getSimpleName();

    public void fetchParticipants(Context context, String requestBody, Response.Listener<ParticipantsListDto> successListener, Response.ErrorListener errorListener, String tag) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_participants));
        Log.d(TAG, url);
        GsonRequest<ParticipantsListDto> request = new GsonRequest<ParticipantsListDto>(context, Request.Method.POST, url, ParticipantsListDto.class, null, requestBody, successListener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
