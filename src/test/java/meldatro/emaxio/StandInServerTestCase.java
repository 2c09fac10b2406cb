/*
 * Base class for the server-backed tests. Before each test it nulls the listed singleton fields by
 * reflection so that no manager or preferences object carries over, then starts a StandInServer on
 * the port of the base_url_live_emaxio string, serving the folder named by the standin.data
 * property. waitFor lets asynchronous answers land by running the main looper until a condition
 * holds. loadConfig, next and screenshot build on it to load an event, open the screen an activity
 * started, and save a picture of it.
 */
package meldatro.emaxio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs each test against a fresh stand-in server on the port of the app's base-URL setting, with
 * the app's process-wide singletons reset.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class StandInServerTestCase {

    /**
     * Pairs of a class name and a static field, each set to null before every test so that state
     * left by an earlier test is dropped. A renamed class or field makes setup fail with a
     * reflection exception.
     */
    private static final String[][] SINGLETONS = {
            {"com.normelor.common.UIDataManager", "sUIDataManager"},
            {"com.normelor.utils.VolleyManager", "sVolleyManager"},
            {"com.normelor.utils.ImageCacheManager", "sImageCacheManager"},
            {"com.normelor.utils.PreferenceManager", "sPreferenceManager"},
            {"meldatro.eventconnectsdk.util.EcPreferencesManager", "sEcPreferencesManager"},
            {"meldatro.eventconnectsdk.io.EcConfigManager", "sEcConfigManager"},
            {"meldatro.eventconnectsdk.NavigationMenuManager", "sNavigationMenuManager"},
            {"meldatro.eventconnectsdk.sessions.SessionManager", "sSessionManager"},
            {"meldatro.emaxio.config.ConfigManager", "sConfigManager"},
            {"meldatro.emaxio.feed.HomeFeedManager", "sHomeFeedManager"},
            {"meldatro.emaxio.media.MediaManager", "sMediaManager"},
            {"meldatro.emaxio.events.EventsManager", "sEventsManager"},
            {"meldatro.emaxio.gamification.GamificationManager", "gamificationManager"},
            {"meldatro.emaxio.polls.PollsAndSurveyManager", "sPollsAndSurveyManager"},
            {"meldatro.emaxio.about.AboutEmaxioManager", "sAboutEmaxioManager"},
    };

    protected StandInServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        for (String[] singleton : SINGLETONS) {
            // getDeclaredField finds fields declared in that class only, private ones included.
            // setAccessible then permits writing them.
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            // A null target is how Field.set writes a static field.
            field.set(null, null);
        }
        context = RuntimeEnvironment.getApplication();
        // The data folder defaults to stubs/server/sample when -Dstandin.data is not given.
        server = new StandInServer(Paths.get(System.getProperty("standin.data", "stubs/server/sample")));
        // Only the port of the base URL is used. Uri.getPort returns -1 when the URL names no
        // port.
        server.start(Uri.parse(context.getString(R.string.base_url_live_emaxio)).getPort());
    }

    @After
    public void stopServer() {
        // Stopping the server after each test frees the port for the next test's server.
        server.stop();
    }

    /**
     * Lets the main looper run until the condition holds: answers from the server arrive through it.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second wall-clock budget. Once it is spent, the assertion below fails the test with
        // "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the main-looper tasks queued so far, which is where the answers arrive. The
            // short sleep gives other threads time to post before the next check.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One final idle after the condition holds lets tasks it queued, such as view updates, run
        // before the test continues.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Loads an event's config as the splash screen does.
     */
    protected void loadConfig(String eventId) throws Exception {
        // The id must be stored first because the fetch below takes no event id argument.
        EcPreferencesManager.getInstance(context).seteventId(eventId);
        final boolean[] loaded = {false};
        ConfigManager.getInstance().fetchEventAppConfig(context, "test", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig result) {
                loaded[0] = true;
            }

            @Override
            public void onError(MeldatroError error) {
                // The error is thrown inside a looper task, so it surfaces from the idle() call in
                // waitFor rather than as a timeout.
                throw new AssertionError(error);
            }
        });
        waitFor(() -> loaded[0]);
    }

    /**
     * Starts the screen the activity last asked for, and shows it.
     */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so calling next twice for one start fails
        // with "no screen started".
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        // The actual class name serves as the failure message.
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Saves what the activity shows as target/screens/<name>.png.
     */
    protected void screenshot(Activity activity, String name) throws IOException {
        shadowOf(getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // Every screenshot is measured and laid out at a fixed 480 by 800 pixels, whatever size
        // the decor view had before.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // mkdirs does nothing if the folder already exists. A file with the same name is
        // overwritten.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
