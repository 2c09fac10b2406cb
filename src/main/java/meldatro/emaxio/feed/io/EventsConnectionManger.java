/*
 * Each method builds the full URL from a path string resource through EmaxioUrlUtility.getFinalUrl
 * and posts the caller's ready-made JSON body through the shared VolleyManager. It passes the DTO
 * class the answer is read into, the caller's listeners and the caller's tag. No state is kept, so
 * a new instance per request, as HomeFeedManager uses, behaves the same as a shared one.
 */
package meldatro.emaxio.feed.io;

import android.content.Context;

import com.android.volley.Response;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

/**
 * Posts the events-list, home-feed and participants requests; answers reach only the listeners
 * passed in.
 */
public class EventsConnectionManger {

    /**
     * The body is sent as given; this class does not build or check it.
     */
    public void fetchEventsListResponseFromUrl(Context context, String jsonRawString, Response.Listener<EventsListDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_events)),
                jsonRawString, EventsListDto.class, successListener, errorListener, tag);
    }

    /**
     * HomeFeedManager passes the serialized ConfigRequestDto here.
     */
    public void fetchHomeFeedResponseFromUrl(Context context, String jsonRawString, Response.Listener<HomeFeedResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_home_feed)),
                jsonRawString, HomeFeedResponseDto.class, successListener, errorListener, tag);
    }

    /**
     * The body is a serialized ParticipantsRequestDto built by HomeFeedManager.
     */
    public void fetchParticipantsDetailsFromUrl(Context context, String jsonRawString, Response.Listener<ParticipantsDetailsResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        VolleyManager.getInstance(context).post(context, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_participants)),
                jsonRawString, ParticipantsDetailsResponseDto.class, successListener, errorListener, tag);
    }
}
