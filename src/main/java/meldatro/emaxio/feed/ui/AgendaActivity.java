/*
 * Chooses the agenda's first screen from the config entry named by the sessions side-panel item.
 * When that entry's enableTracks is "yes", it shows the track list, and a tapped track comes back
 * through onTackSelected. That callback stores the track name and adds that track's sessions by
 * month to the back stack. Otherwise it shows the plain sessions pager. Back pops the track view
 * while one is on the stack, and otherwise leads home.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;

import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.sessions.ui.SessionMonthPagerFragment;
import meldatro.eventconnectsdk.sessions.ui.SessionTracksFragment;
import meldatro.eventconnectsdk.sessions.ui.SessionsPagerFragment;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * The agenda: the tracks when the agenda entry enables them, else the sessions by date; a tapped
 * track shows that track's sessions by date.
 */
public class AgendaActivity extends EmaxioBaseActivity implements SessionTracksFragment.FragmentCallbacks {

    private static final String TAG = AgendaActivity.class.getSimpleName();

    /**
     * Null when no sessions item or no matching config entry exists; the title is then left unset
     * and the plain pager is shown.
     */
    private EcConfig.EventConfig mAgendaConfig;
    /**
     * Read once from the loaded config and reused for every fragment this screen opens.
     */
    private int mAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        EmaxioSidePanel agendaItem = ConfigManager.getInstance().getSidepanelItem(EcConstants.NavigationMenuItemKeys.SESSIONS);
        mAgendaConfig = agendaItem == null ? null : ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(agendaItem.type);
        // Reads the config without a null check, so the config must be loaded before this screen
        // starts.
        mAppId = ConfigManager.getInstance().mEventAppConfig.appId;
        if (mAgendaConfig != null) {
            setToolBarTitle(mAgendaConfig.alias);
        }
        // The check is an exact, case-sensitive match; any other value, or a missing entry, gives
        // the sessions pager.
        if (mAgendaConfig != null && "yes".equals(mAgendaConfig.enableTracks)) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionTracksFragment.newInstance(mAgendaConfig.enableHardCodedTrackerNames, mAppId));
        } else {
            // The app id goes to this pager as a string, but to the tracks fragment as an int.
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionsPagerFragment.newInstance(String.valueOf(mAppId)));
        }
    }

    @Override
    public void onTackSelected(String tagName, String trackColor) {
        // Stored before the fragment is shown, so the selected track is saved first.
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName(tagName);
        // Only reached from the tracks fragment, which is shown only when mAgendaConfig is
        // non-null, so reading agendaType here is covered. The fragment is added to the back
        // stack, so Back returns to the tracks.
        FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container,
                SessionMonthPagerFragment.newInstance(tagName, trackColor, mAgendaConfig.agendaType, String.valueOf(mAppId)), TAG);
    }

    /**
     * Back leaves a track's sessions for the tracks, and the agenda for the home screen.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            launchEmaxioHome();
        }
    }
}
