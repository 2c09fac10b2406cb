package meldatro.emaxio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the home, agenda and event screen tests.
 */
public abstract class AppTestCase extends StandInServerTestCase {

    /**
     * Logs the account in on the server and keeps its token and name as the login screen does.
     */
    protected void logIn(String email, String pin) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.base_url_live_emaxio) + "login").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"emailId\":\"" + email + "\",\"pin\":\"" + pin + "\",\"eventId\":\"201690\"}").getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        EcPreferencesManager.getInstance(context).setAccessToken(answer.get("accessToken").getAsString());
        EcPreferencesManager.getInstance(context).setUserName(answer.get("name").getAsString());
    }

    /**
     * Opens the home screen and waits until its feed is shown.
     */
    protected FeedActivity home(Intent intent) throws Exception {
        HomeFeedManager.getInstance().cleanUp();
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, intent).setup().get();
        waitFor(() -> HomeFeedManager.getInstance().mFeedResponseDto.status != null);
        return feed;
    }

    protected FeedActivity home() throws Exception {
        return home(new Intent());
    }

    /**
     * Taps the side-panel entry with this key.
     */
    protected void menu(EmaxioBaseActivity activity, String key) {
        activity.handleMenuClick(ConfigManager.getInstance().getSidepanelItem(key));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits until the network image has arrived (the image loader hands answers on 100 ms late).
     */
    protected void waitForImage(View image) throws Exception {
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) image).getDrawable() != null;
        });
    }

    /**
     * Opens the sample event's agenda from a ticket holder's home screen, once its four tracks show.
     */
    protected AgendaActivity openAgenda() throws Exception {
        loadConfig("201690");
        logIn("alice@example.com", "1234");
        FeedActivity feed = home();
        menu(feed, "agenda");
        AgendaActivity agenda = next(feed, AgendaActivity.class);
        RecyclerView tracks = agenda.findViewById(R.id.tracks_recycler_view);
        waitFor(() -> tracks.getChildCount() == 4);
        return agenda;
    }

    /**
     * The session list of the activity feed's first date, once it shows rows.
     */
    protected RecyclerView firstDay(ActivityFeed activityFeed) throws Exception {
        ViewPager days = activityFeed.findViewById(R.id.view_pager);
        waitFor(() -> days.getChildCount() > 0 && ((RecyclerView) days.getChildAt(0).findViewById(R.id.recycler_view)).getChildCount() > 0);
        return days.getChildAt(0).findViewById(R.id.recycler_view);
    }

    protected void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The screen the activity asked for last, which must be of this class.
     */
    protected Intent assertStarted(Activity from, Class<?> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The row of a list whose text view shows the text.
     */
    protected View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView textView = list.getChildAt(i).findViewById(textId);
            if (textView != null && text.contentEquals(textView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
