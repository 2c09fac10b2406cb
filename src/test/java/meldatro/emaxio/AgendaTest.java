/*
 * Drives the agenda screen through the test server. The first test opens the agenda as a logged-in
 * account and checks the track list. It then picks a track and checks that the per-date session
 * pager follows the official/unofficial switch. The second test loads a config without tracks and
 * checks that a failed pull-to-refresh shows an error toast.
 */
package meldatro.emaxio;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.ui.SessionMonthPagerFragment;
import meldatro.eventconnectsdk.sessions.ui.SessionsPagerFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * J11 agenda: tracks, a track's sessions by date, official or unofficial.
 */
public class AgendaTest extends AppTestCase {

    @Test
    public void trackShowsItsDatesOfficialOrUnofficial() throws Exception {
        AgendaActivity agenda = openAgenda();
        RecyclerView tracks = agenda.findViewById(R.id.tracks_recycler_view);
        screenshot(agenda, "j11-tracks");
        // row() throws AssertionError when no bound row shows the text, so each lookup also
        // asserts that the track is listed.
        CardView noSessions = (CardView) row(tracks, R.id.track_txt_view, "Design Next");
        assertNotEquals(Color.WHITE, noSessions.getCardBackgroundColor().getDefaultColor());
        tap(row(tracks, R.id.track_txt_view, "Tech Next"));
        // Tapping a track stores its name in the preferences and swaps the container to the month
        // pager.
        assertEquals("Tech Next", EcPreferencesManager.getInstance(context).getSelectedTrackName());
        assertTrue(agenda.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SessionMonthPagerFragment);
        // Sessions arrive asynchronously after the pager is shown, so counting pages before this
        // wait could see an empty adapter.
        waitFor(() -> SessionManager.getInstance().mSessions.officialSessions != null);
        ViewPager days = agenda.findViewById(R.id.view_pager);
        assertEquals(3, days.getAdapter().getCount());
        assertEquals("28 Nov 2016", days.getAdapter().getPageTitle(0).toString());
        screenshot(agenda, "j11-sessions");
        // The switch shows unofficial sessions, and this track's pages drop from 3 to 0.
        tap(agenda.findViewById(R.id.switch_tab));
        assertEquals(0, days.getAdapter().getCount());
    }

    @Test
    public void agendaWithoutTracksShowsAllSessionsByDate() throws Exception {
        loadConfig("201691");
        AgendaActivity agenda = Robolectric.buildActivity(AgendaActivity.class).setup().get();
        // With this config the agenda opens SessionsPagerFragment straight away, and the cast
        // fails otherwise.
        SessionsPagerFragment sessions = (SessionsPagerFragment) agenda.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager days = agenda.findViewById(R.id.view_pager);
        waitFor(() -> days.getAdapter() != null);

        // The first load has finished (the adapter is set), so stopping the server makes only the
        // refresh fail.
        server.stop();
        SwipeRefreshLayout pull = agenda.findViewById(R.id.swipe_refresh_layout);
        // Setting the spinner by hand mimics the pull gesture, which gives the test a flag to wait
        // on until the fragment clears it after the failure.
        pull.setRefreshing(true);
        sessions.refresh();
        waitFor(() -> !pull.isRefreshing());
        assertEquals("Could not load, please try again later", ShadowToast.getTextOfLatestToast());
    }
}
