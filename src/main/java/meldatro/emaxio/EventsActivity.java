/*
 * Inflates the event layout into the base activity's container, downloads the whole events list
 * and fills the views from the entry whose id matches the extra. The progress bar is hidden on
 * both success and error, so a failure or a missing match leaves empty fields instead of a
 * spinner.
 */
package meldatro.emaxio;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.events.EventsManager;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

/**
 * The details of the event with the "eventId" extra: its name, image and description from the
 * events list.
 */
public class EventsActivity extends EmaxioBaseActivity {

    private static final String TAG = EventsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // Passing the container as root attaches the layout to it, and the returned view is that
        // container, which is why the later lookups run on it.
        final View view = getLayoutInflater().inflate(R.layout.event_details_layout, (ViewGroup) findViewById(R.id.fragment_container));
        final String eventId = getIntent().getStringExtra("eventId");
        EventsManager.getInstance().downloadMultipleEvents(getApplicationContext(), new Callback<EventsListDto>() {
            @Override
            public void onSuccess(EventsListDto eventsListDto) {
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                for (EventsListDto.Events event : eventsListDto.events) {
                    // Every matching entry overwrites the views, so with duplicate ids the last
                    // one wins, and a null extra matches nothing.
                    if (event.eventId.equals(eventId)) {
                        setToolBarTitle(event.name);
                        ((TextView) view.findViewById(R.id.event_title)).setText(event.name);
                        ((TextView) view.findViewById(R.id.event_description)).setText(event.description);
                        ((NetworkImageView) view.findViewById(R.id.event_big_image)).setImageUrl(event.listingImage, ImageCacheManager.getInstance(getApplicationContext()).getImageLoader());
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, "" + error);
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen instead of just finishing this one.
        launchEmaxioHome();
    }
}
