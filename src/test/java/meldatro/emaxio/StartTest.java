/*
 * Tests the splash screen's routing and the walkthrough. The first test runs the splash with the
 * blue-background fragment, expects the tutorial next and a push-hub entry equal to the FCM token,
 * then uses route() on events 201691 and 201692, with and without an access token, to see where
 * each lands. The second test checks the three-page walkthrough, and that skipping opens the home
 * screen and sets the help-screen flag.
 */
package meldatro.emaxio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.ui.SplashScreenFragment;
import meldatro.emaxio.ui.SplashScreenFragmentWithBlueBackground;
import meldatro.emaxio.ui.TutorialScreensActivity;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1 start and J2 walkthrough.
 */
public class StartTest extends AppTestCase {

    @Test
    public void splashRoutesByAuthFlow() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Fragment image = splashImage(splash);
        assertTrue(image instanceof SplashScreenFragmentWithBlueBackground);
        // The color is checked on the fragment view's own background, not on the image.
        assertEquals(0xFF1565C0, ((ColorDrawable) image.getView().getBackground()).getColor());
        waitForImage(image.getView().findViewById(R.id.splash_img));
        screenshot(splash, "j1-splash");
        // Three seconds of looper time let the splash delay run out without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(splash, TutorialScreensActivity.class);
        assertEquals("201690", EcPreferencesManager.getInstance(context).getEventId());
        // The registration lands in a separate preferences file, and waiting for its key covers
        // the asynchronous registration.
        SharedPreferences hub = context.getSharedPreferences("azure.notification.hub", Context.MODE_PRIVATE);
        waitFor(() -> hub.contains("example-hub"));
        assertEquals(EcPreferencesManager.getInstance(context).getFcmToken(), hub.getString("example-hub", null));
        // 201691 without a token goes to login and with one goes home. 201692 without a token
        // starts nothing, and with one it also goes home.
        assertEquals(UserInputActivity.class, route("201691", null));
        assertEquals(FeedActivity.class, route("201691", "token"));
        assertNull(route("201692", null));
        assertEquals(FeedActivity.class, route("201692", "token"));
    }

    private Fragment splashImage(SplashScreenActivity splash) throws Exception {
        waitFor(() -> splash.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return splash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Starts the launcher on the event, with or without a token, and returns the screen it goes to
     * after its delay.
     */
    private Class<?> route(String eventId, String token) throws Exception {
        EcPreferencesManager.getInstance(context).seteventId(eventId);
        // A null token gives the logged-out case.
        EcPreferencesManager.getInstance(context).setAccessToken(token);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Clears intents left by earlier splash starts in this test, so only this splash's next
        // screen is read.
        shadowOf(splash).clearNextStartedActivities();
        // These events use the plain SplashScreenFragment, unlike event 201690.
        assertEquals(SplashScreenFragment.class, splashImage(splash).getClass());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = started(splash);
        // A null intent passes through as null, as in the case of 201692 without a token.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void walkthroughSkipOpensHome() throws Exception {
        loadConfig("201690");
        TutorialScreensActivity tutorial = Robolectric.buildActivity(TutorialScreensActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        // The adapter reports three pages, but only the first child is inspected.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Plan your agenda", ((TextView) pager.getChildAt(0).findViewById(R.id.image_title)).getText().toString());
        waitForImage(pager.getChildAt(0).findViewById(R.id.image_view));
        screenshot(tutorial, "j2-walkthrough");
        tap(tutorial.findViewById(R.id.skip_text));
        next(tutorial, FeedActivity.class);
        // Skipping from the first page also records that the help screens were shown.
        assertTrue(EcPreferencesManager.getInstance(context).isHelpScreenVisibilityShown());
    }
}
