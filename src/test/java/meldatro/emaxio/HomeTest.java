/*
 * Checks the home feed, its scan button and the participant lists. The feed must show its cards in
 * config order, keep that order after a refresh, and open the event screen from the details
 * button. A redirect extra must reopen its screen once the feed loads. The scan button must ask
 * for login first, then send the scanned code to the server. Participant lists must filter by type
 * and by search, show an empty-state message, and open profiles.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.HomeFeedFragment;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9 home feed, J10 scan button, J14 participants.
 */
public class HomeTest extends AppTestCase {

    /**
     * Reads the view type of every adapter item, not just the laid-out children, so the whole feed
     * is compared, including cards below the fold.
     */
    private List<Integer> cardTypes(FeedActivity feed) {
        RecyclerView.Adapter<?> cards = ((RecyclerView) feed.findViewById(R.id.recycler_view_home_feed)).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < cards.getItemCount(); i++) {
            types.add(cards.getItemViewType(i));
        }
        return types;
    }

    @Test
    public void homeFeedShowsCardsRefreshesAndActs() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        assertNull(started(feed));
        assertEquals("Emaxio", feed.getSupportActionBar().getTitle());
        // The sequence follows the config's card order, and a type appears once for each card of
        // that type, so 1002 is listed three times.
        List<Integer> inConfigOrder = Arrays.asList(1000, 1001, 1002, 1002, 1002, 1003, 1004);
        assertEquals(inConfigOrder, cardTypes(feed));
        // Waits for the first pager page's network image so the screenshot includes it.
        waitForImage(((ViewGroup) feed.findViewById(R.id.view_pager)).getChildAt(0));
        screenshot(feed, "j9-home");

        // Keeps the old response object to compare by reference: the refresh returns the same
        // data, so only a new object shows that the second answer has arrived.
        HomeFeedResponseDto first = HomeFeedManager.getInstance().mFeedResponseDto;
        ((HomeFeedFragment) feed.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refresh();
        waitFor(() -> HomeFeedManager.getInstance().mFeedResponseDto != first);
        assertEquals(inConfigOrder, cardTypes(feed));

        tap(feed.findViewById(R.id.view_details));
        // The details button passes the loaded event's id to the event screen.
        assertEquals("201690", assertStarted(feed, EventsActivity.class).getStringExtra("eventId"));
    }

    @Test
    public void loginRedirectOpensItsScreenOnceTheFeedHasLoaded() throws Exception {
        loadConfig("201690");
        logIn("alice@example.com", "1234");
        // assertStarted checks the last started screen, so the agenda must have been opened by the
        // redirect after the feed loaded.
        FeedActivity feed = home(new Intent().putExtra("redirect", "agenda_screen"));
        assertStarted(feed, AgendaActivity.class);
    }

    @Test
    public void scanButtonLogsInOrSendsTheScannedCode() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        tap(feed.findViewById(R.id.fab));
        // Without a stored token the scan button opens the login input screen instead of the
        // scanner.
        assertStarted(feed, UserInputActivity.class);

        logIn("alice@example.com", "1234");
        tap(feed.findViewById(R.id.fab));
        Intent scan = assertStarted(feed, BarcodeCaptureActivity.class);
        // The defaults passed here are the opposite of the expected values, so a missing extra
        // fails both checks.
        assertTrue(scan.getBooleanExtra("AutoFocus", false));
        assertFalse(scan.getBooleanExtra("UseFlash", true));
        Barcode code = new Barcode();
        code.displayValue = "TS-BOOTH-1";
        // Hands the barcode back as if the capture screen had returned it, and the activity then
        // posts the code to the server.
        shadowOf(feed).receiveResult(scan, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", code));
        // The post is asynchronous, so the toast appears only after the server answers.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Code Read Successfully, Do more to get reward points", ShadowToast.getTextOfLatestToast());
        // server.stored("scan") holds the posted bodies; the first one carries the scanned display
        // value as its id.
        assertEquals("TS-BOOTH-1", server.stored("scan").get(0).get("id").getAsString());
    }

    @Test
    public void participantsOfATypeListSearchAndOpenProfiles() throws Exception {
        loadConfig("201690");
        logIn("alice@example.com", "1234");
        FeedActivity feed = home();
        menu(feed, "speakers");
        ParticipantsDetailActivity speakers = next(feed, ParticipantsDetailActivity.class);
        RecyclerView list = speakers.findViewById(R.id.participants_detail_recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        // The adapter count covers all three speakers, whether or not their rows are laid out.
        assertEquals(3, list.getAdapter().getItemCount());
        screenshot(speakers, "j14-speakers");
        ((SearchView) speakers.findViewById(R.id.search_view_participants)).setQuery("alice", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0));
        assertEquals("1001", assertStarted(speakers, ViewProfileActivity.class).getStringExtra("account_id"));

        menu(feed, "participants");
        RecyclerView everyone = next(feed, ParticipantsDetailActivity.class).findViewById(R.id.participants_detail_recyclerview);
        waitFor(() -> everyone.getChildCount() > 0);
        // The participants entry lists every type, 9 people against 3 speakers.
        assertEquals(9, everyone.getAdapter().getItemCount());

        // Built directly with a type that has no members, so the screen shows its empty layout
        // instead of the list.
        ParticipantsDetailActivity admins = Robolectric.buildActivity(ParticipantsDetailActivity.class, new Intent().putExtra("participants_type", "Admins")).setup().get();
        waitFor(() -> admins.findViewById(R.id.people_not_found_error_layout).getVisibility() == View.VISIBLE);
        assertEquals("No admins found", ((TextView) admins.findViewById(R.id.no_member_found_error_text)).getText().toString());

        RecyclerView cards = feed.findViewById(R.id.recycler_view_home_feed);
        // Scrolls the sixth card into layout, because its custom view can't be found until it is
        // bound.
        cards.scrollToPosition(5);
        shadowOf(getMainLooper()).idle();
        tap(((ViewGroup) feed.findViewById(R.id.participants_customview)).getChildAt(0));
        // The first entry inside the card opens the list with its type, here speakers.
        assertEquals("speakers", assertStarted(feed, ParticipantsDetailActivity.class).getStringExtra("participants_type"));
    }
}
