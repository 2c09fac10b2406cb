/*
 * Exercises the side drawer and the screens its entries open. The drawer header changes with login
 * state, and each entry gates on its own config. Some entries need only a login, while others show
 * a help dialog for an account without access. The test also covers logout, the activity feed, the
 * photo preview, and event details or the ticket page. Venue map, chat, share, settings app-id
 * checks and event switching, including the offline error, are covered too.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.meldatro.meldatro_payment_sdk.payment.ui.WebviewActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.media.ui.ImagesListActivity;
import meldatro.emaxio.media.ui.ImagesPreviewPagerFragment;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The side menu and the screens its entries open: J7, J8, J12, J18, J22, J23, J25-J28, and the
 * gates of the entries.
 */
public class MenuTest extends AppTestCase {

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The cast fails if the latest dialog is not a MaterialDialog.
     */
    private String dialogTitle() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    @Test
    public void logOutClearsTheUserAndRestarts() throws Exception {
        loadConfig("201690");
        logIn("alice@example.com", "1234");
        FeedActivity feed = home();
        menu(feed, "logout");
        // Logout clears the access token to an empty string before restarting at the splash
        // screen.
        assertEquals("", EcPreferencesManager.getInstance(context).getAccessToken());
        assertStarted(feed, SplashScreenActivity.class);
    }

    @Test
    public void sideMenuRowsHeaderAndGates() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        RecyclerView drawer = feed.findViewById(R.id.navigation_drawer_list);
        assertEquals("Login to continue", text(drawer.getChildAt(0), R.id.logout_text));
        tap(row(drawer, R.id.menu_item_title, "Agenda"));
        // The redirect extra is the same key that the feed later uses to reopen the agenda after
        // login.
        assertEquals("agenda_screen", assertStarted(feed, UserInputActivity.class).getStringExtra("redirect"));

        logIn("dave@example.com", "1111");
        // The feed is rebuilt after each login so its drawer reflects the new account.
        feed = home();
        tap(row((RecyclerView) feed.findViewById(R.id.navigation_drawer_list), R.id.menu_item_title, "Agenda"));
        // This account is logged in but lacks agenda access, so it gets the help dialog and no
        // screen is started.
        assertEquals("Login Help!", dialogTitle());
        assertNull(started(feed));

        logIn("alice@example.com", "1234");
        feed = home();
        drawer = feed.findViewById(R.id.navigation_drawer_list);
        assertEquals("Alice Rao", text(drawer.getChildAt(0), R.id.userName));
        ((DrawerLayout) feed.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        screenshot(feed, "j8-drawer");
        tap(row(drawer, R.id.menu_item_title, "Agenda"));
        assertStarted(feed, AgendaActivity.class);
    }

    @Test
    public void entriesCheckOnlyWhatTheirConfigAsks() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        menu(feed, "photos");
        assertStarted(feed, ImagesListActivity.class);
        menu(feed, "media");
        // Photos need no login, but media does; media's login screen gets an empty redirect,
        // unlike the agenda's.
        assertEquals("", assertStarted(feed, UserInputActivity.class).getStringExtra("redirect"));

        logIn("dave@example.com", "1111");
        feed = home();
        menu(feed, "media");
        assertStarted(feed, MediaActivity.class);
        menu(feed, "speakers");
        // With the other account media opens but speakers doesn't, so each entry applies only its
        // own gate.
        assertEquals("Login Help!", dialogTitle());
        assertNull(started(feed));
    }

    @Test
    public void activityFeedShowsEveryTrackAfterAnAgendaTrack() throws Exception {
        AgendaActivity agenda = openAgenda();
        // Picking one track first checks that the activity feed still lists sessions from other
        // tracks.
        tap(row((RecyclerView) agenda.findViewById(R.id.tracks_recycler_view), R.id.track_txt_view, "Tech Next"));
        menu(agenda, "feed");
        ActivityFeed activityFeed = next(agenda, ActivityFeed.class);
        RecyclerView firstDay = firstDay(activityFeed);
        row(firstDay, R.id.session_title, "Leading through change");
        row(firstDay, R.id.session_title, "Serverless in practice");
        screenshot(activityFeed, "j12-activity-feed");
    }

    @Test
    public void photosOpenThePreviewAtTheTappedImage() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        menu(feed, "photos");
        ImagesListActivity photos = next(feed, ImagesListActivity.class);
        assertEquals("Photos", photos.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) ((ViewGroup) photos.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(3, list.getAdapter().getItemCount());
        waitForImage(list.getChildAt(0).findViewById(R.id.image_view));
        screenshot(photos, "j18-photos");
        // Tapping the second image, "Expo floor", replaces the list with the preview pager opened
        // at index 1.
        tap(row(list, R.id.image_title, "Expo floor"));
        ImagesPreviewPagerFragment preview = (ImagesPreviewPagerFragment) photos.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = preview.getView().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, preview.getView().findViewById(R.id.skip_text).getVisibility());
        screenshot(photos, "j18-preview");
    }

    @Test
    public void eventDetailsShowTheEventOrItsTicketPage() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        menu(feed, "eventDetails");
        EventsActivity event = next(feed, EventsActivity.class);
        // The event loads asynchronously, so the title is read only once it is non-empty.
        waitFor(() -> text(event, R.id.event_title).length() > 0);
        assertEquals("Tech Summit 2016", text(event, R.id.event_title));
        waitForImage(event.findViewById(R.id.event_big_image));
        screenshot(event, "j22-event");

        // Under the other config, the same details button opens the ticket page in a web view
        // instead of the event screen.
        loadConfig("201691");
        feed = home();
        tap(feed.findViewById(R.id.view_details));
        assertTrue(assertStarted(feed, WebviewActivity.class).getStringExtra("url").endsWith("pages/tickets.html"));
    }

    /**
     * Looks ids up inside the fragment container, where the event screen's fragment puts its
     * views.
     */
    private String text(EventsActivity event, int id) {
        return text(event.findViewById(R.id.fragment_container), id);
    }

    @Test
    public void venueOpensTheMapOfTheFeedsLocation() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        menu(feed, "venue");
        Intent map = assertStarted(feed, MapActivity.class);
        // A default of 0 and a 1e-9 tolerance make a missing or rounded latitude fail.
        assertEquals(12.9716, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("Bangalore International Centre", map.getStringExtra("venue_name"));
    }

    @Test
    public void chatOpensForAnEnabledAccount() throws Exception {
        loadConfig("201690");
        logIn("alice@example.com", "1234");
        FeedActivity feed = home();
        menu(feed, "chat");
        assertStarted(feed, ConversationActivity.class);
    }

    @Test
    public void shareSendsTheAppsLink() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        menu(feed, "share");
        Intent share = started(feed);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey checkout Emaxio app for Android https://play.google.com/store/apps/details?id=meldatro.emaxio", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsCheckTheAppIdAndRestartWithIt() throws Exception {
        loadConfig("201690");
        logIn("alice@example.com", "1234");
        FeedActivity feed = home();
        // The settings link sits in the drawer's header row, child 0.
        tap(((RecyclerView) feed.findViewById(R.id.navigation_drawer_list)).getChildAt(0).findViewById(R.id.settings_text));
        SettingActivity settings = next(feed, SettingActivity.class);
        // An empty app id is rejected: the error shows and nothing starts.
        tap(settings.findViewById(R.id.proceed_button));
        TextView error = settings.findViewById(R.id.app_id_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Enter valid App id", error.getText().toString());
        assertNull(started(settings));
        screenshot(settings, "j27-settings");

        ((EditText) settings.findViewById(R.id.app_id_edt_txt)).setText("316");
        tap(settings.findViewById(R.id.proceed_button));
        assertEquals(View.GONE, error.getVisibility());
        Intent restart = assertStarted(settings, SplashScreenActivity.class);
        assertEquals("setting_page", restart.getStringExtra("source"));
        assertEquals(316, restart.getIntExtra("app_id", 0));

        // A scanned value that is not a JSON object is rejected with a toast naming it, and
        // nothing starts.
        assertEquals("Error while scanning: 4006381333931", scanned(settings, "4006381333931"));
        assertNull(started(settings));
        // A JSON payload's appId string is passed on as an int, so "317" becomes 317.
        scanned(settings, "{\"appId\":\"317\"}");
        assertEquals(317, assertStarted(settings, SplashScreenActivity.class).getIntExtra("app_id", 0));
    }

    /** Scans a code on the settings screen and gives the toast it shows, if any. */
    private String scanned(SettingActivity settings, String value) {
        // Clearing the toasts first means a null return says this scan showed none, rather than
        // picking up an earlier toast.
        ShadowToast.reset();
        tap(settings.findViewById(R.id.scan_button));
        Intent scan = assertStarted(settings, BarcodeCaptureActivity.class);
        Barcode code = new Barcode();
        code.displayValue = value;
        shadowOf(settings).receiveResult(scan, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", code));
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void switchEventReloadsThePickedEvent() throws Exception {
        loadConfig("201690");
        FeedActivity feed = home();
        menu(feed, "switchEvent");
        MultipleEventsListingActivity events = next(feed, MultipleEventsListingActivity.class);
        RecyclerView list = events.findViewById(R.id.events_list_recycler_view);
        // Waits for all three events to be bound before picking one by title.
        waitFor(() -> list.getChildCount() == 3);
        screenshot(events, "j28-events");
        tap(row(list, R.id.event_title, "Design Week 2017"));
        // Picking an event stores its id, then restarts at the splash screen to reload under it.
        assertEquals("201691", EcPreferencesManager.getInstance(context).getEventId());
        assertStarted(events, SplashScreenActivity.class);

        server.stop();
        MultipleEventsListingActivity offline = Robolectric.buildActivity(MultipleEventsListingActivity.class).setup().get();
        // With the server stopped, the fresh listing hides its progress bar after the failed load
        // and shows the error toast.
        waitFor(() -> offline.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("Could not load, please try again later", ShadowToast.getTextOfLatestToast());
    }
}
