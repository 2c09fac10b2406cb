/*
 * Shows EventsListFragment and, when it reports a choice, saves the event id and restarts from the
 * splash screen in a fresh task.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.events.ui.EventsListFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * Lists the events; picking one stores its id and restarts the app on that event.
 */
public class MultipleEventsListingActivity extends EmaxioBaseActivity implements EventsListFragment.onEventSelected {

    private static final String TAG = MultipleEventsListingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.switch_event_title));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, EventsListFragment.newInstance(), EventsListFragment.TAG);
    }

    @Override
    public void onEventSelected(EventsListDto.Events events) {
        // Saved before the restart so the id is already in preferences when the splash screen
        // starts.
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(events.eventId);
        // startActivitySafely clears the task, so back from the splash cannot return to this list.
        startActivitySafely(new Intent(this, SplashScreenActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back goes home instead of to the previous screen.
        launchEmaxioHome();
    }
}
