/*
 * Takes a logged-in user from the home screen's feed to a session's detail pager, then through
 * joining the session and opening a participant's profile. logIn, home, menu, row, firstDay, tap
 * and assertStarted are inherited helpers. page() searches the pager's fragments for a session's
 * loaded detail view, and waitFor polls it because each page's details arrive from the server
 * after the page is created.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailFragment;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailPagerActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;

import static org.junit.Assert.assertEquals;

/**
 * J13: a session row tapped in the activity feed opens the detail pager on that session, titled with its
 * name; joining it, then a participant's profile; the title follows the page.
 */
public class SessionDetailTest extends AppTestCase {

    @Test
    public void tappedSessionOpensThenJoinAndParticipant() throws Exception {
        loadConfig("201690");
        logIn("bob@example.com", "4321");
        FeedActivity feed = home();
        menu(feed, "feed");
        ActivityFeed activityFeed = next(feed, ActivityFeed.class);
        tap(row(firstDay(activityFeed), R.id.session_title, "Serverless in practice"));

        SessionDetailPagerActivity detail = next(activityFeed, SessionDetailPagerActivity.class);
        View[] page = {null};
        // Waits both for the loaded page of session 2002 and for its join button to become
        // visible, so the later tap hits a button that is shown.
        waitFor(() -> (page[0] = page(detail, "2002")) != null
                && page[0].findViewById(R.id.join_this_session_button).getVisibility() == View.VISIBLE);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Session 2002 sits at index 1, so this shows the pager opened on the tapped session
        // rather than on the first one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Serverless in practice", detail.getSupportActionBar().getTitle().toString());
        ViewGroup people = (ViewGroup) page[0].findViewById(R.id.session_detail_customview);
        // One participant is listed before joining, and joining adds the user, which makes two.
        assertEquals(1, people.getChildCount());
        tap(page[0].findViewById(R.id.join_this_session_button));
        waitFor(() -> people.getChildCount() == 2);
        assertEquals("You have joined Serverless in practice", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page[0].findViewById(R.id.join_this_session_button).getVisibility());
        screenshot(detail, "sdk-session-detail");

        // The first row opens account 1004, not the logged-in user.
        tap(people.getChildAt(0));
        Intent profile = assertStarted(detail, ViewProfileActivity.class);
        assertEquals("1004", profile.getStringExtra("account_id"));

        // Paging back to index 0 brings up session 2001, and the action bar title follows the
        // page.
        pager.setCurrentItem(0);
        waitFor(() -> page(detail, "2001") != null);
        assertEquals("Leading through change", detail.getSupportActionBar().getTitle().toString());
    }

    /** The view of the detail page of this session, once its details have loaded. */
    private View page(SessionDetailPagerActivity detail, String sessionId) {
        // The activity's fragments hold the pager, and the session pages live in each one's child
        // fragment manager, which is why there are two loops.
        for (android.support.v4.app.Fragment pager : detail.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment f : pager.getChildFragmentManager().getFragments()) {
                // A page counts only when its view exists and its details card is visible.
                // Otherwise null is returned and callers keep waiting.
                if (f instanceof SessionDetailFragment && sessionId.equals(f.getArguments().getString("session_id"))
                        && f.getView() != null && f.getView().findViewById(R.id.details_card_view).getVisibility() == View.VISIBLE) {
                    return f.getView();
                }
            }
        }
        return null;
    }
}
