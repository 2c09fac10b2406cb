/*
 * Finds the manifest's launcher activity, starts it, and follows the chain of screens each one
 * starts, up to six. For each screen it prints the class and title and saves a screenshot. After
 * each start it advances the looper in 100 ms steps, at most 50 times, until the activity asks for
 * a next screen, which gives delays and server answers time to finish.
 */
package meldatro.emaxio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the manifest's launcher screen, then every screen the app opens
 * by itself, each printed and saved as target/screens/start-<n>.png. Run with
 * mvn test -Dtest=StartApp [-Dstandin.data=<data folder>].
 */
public class StartApp extends StandInServerTestCase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first matching activity. An empty result list would throw here.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(context, info.activityInfo.name);
        for (int screen = 1; intent != null && screen <= 6; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // peekNextStartedActivity looks without consuming, so the intent is still there for
            // getNextStartedActivity at the end of the loop.
            for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
                // idleFor advances the looper clock, so delayed posts fire, while the real sleep
                // gives server answers time to arrive.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // AppCompat screens keep their title on the support action bar, and other screens fall
            // back to the window title.
            CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                    ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
            System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " \"" + title + "\"");
            screenshot(activity, "start-" + screen);
            // This is null when the screen started nothing within about five seconds, which ends
            // the loop before six screens.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
