/*
 * Shows the sessions pager for the app id passed in the APP_ID intent extra, under the activity
 * feed title. Back always leads to the home screen instead of the previous one.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.sessions.ui.SessionsPagerFragment;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * The activity feed: the app's sessions of every track by date.
 */
public class ActivityFeed extends EmaxioBaseActivity {

    private static final String TAG = ActivityFeed.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.activity_feed_title));
        // Clears the selected track name that AgendaActivity stores when a track is tapped, so no
        // earlier choice stays stored.
        EcPreferencesManager.getInstance(this).setSelectedTrackName("");
        // The app id is passed on as the string extra, unchanged.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionsPagerFragment.newInstance(getIntent().getStringExtra(EcConstants.Bundlekeys.APP_ID)));
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
