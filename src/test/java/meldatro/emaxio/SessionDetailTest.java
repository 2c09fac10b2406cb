package meldatro.emaxio;

import android.content.Intent;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailFragment;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailPagerActivity;
import meldatro.eventconnectsdk.sessions.ui.SessionsListAdapter;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped session row opens the detail pager on that session; joining it, then a participant's profile.
 */
public class SessionDetailTest extends SdkTestCase {

    @Test
    public void joinSessionThenOpenParticipant() throws Exception {
        UserInputActivity login = openLogin("");
        logIn(login, "bob@example.com", "4321");
        final boolean[] loaded = {false};
        SessionManager.getInstance().fetchSessionsList(context, "316", "test", new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto result) {
                loaded[0] = true;
            }

            @Override
            public void onError(MeldatroError error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> loaded[0]);
        List<SessionsListDto.Session> day = SessionManager.getInstance().mSessions.officialSessions.get("2016-11-28");
        SessionsListAdapter adapter = new SessionsListAdapter(day, 100, null, null, null);
        SessionsListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(login), 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();

        SessionDetailPagerActivity detail = next(login, SessionDetailPagerActivity.class);
        View[] page = {null};
        waitFor(() -> (page[0] = page(detail, day.get(1).id)) != null
                && page[0].findViewById(R.id.join_this_session_button).getVisibility() == View.VISIBLE);
        ViewGroup people = (ViewGroup) page[0].findViewById(R.id.session_detail_customview);
        assertEquals(1, people.getChildCount());
        page[0].findViewById(R.id.join_this_session_button).performClick();
        waitFor(() -> people.getChildCount() == 2);
        assertEquals("You have joined " + day.get(1).sessionName, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page[0].findViewById(R.id.join_this_session_button).getVisibility());
        screenshot(detail, "sdk-session-detail");

        people.getChildAt(0).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1004", profile.getStringExtra("account_id"));
    }

    /** The view of the detail page of this session, once its details have loaded. */
    private View page(SessionDetailPagerActivity detail, String sessionId) {
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionDetailFragment && sessionId.equals(f.getArguments().getString("session_id"))
                    && f.getView() != null && f.getView().findViewById(R.id.details_card_view).getVisibility() == View.VISIBLE) {
                return f.getView();
            }
        }
        return null;
    }
}
