/*
 * Helpers for SDK screen tests: view accessors by id on any Activity, an alert confirmer, and
 * openLogin/logIn, which drive the login screen to the intent for the home screen. openLogin loads
 * the config for event 201690 first because it reads the login image from ConfigManager's loaded
 * config. logIn expects the activity that openLogin returned.
 */
package meldatro.emaxio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the SDK screen tests: typing, tapping, alerts and logging in through the login screen.
 */
public abstract class SdkTestCase extends StandInServerTestCase {

    /** Opens the login screen as EmaxioBaseActivity.launchLoginScreen does, after the splash has loaded the config. */
    protected UserInputActivity openLogin(String redirect) throws Exception {
        loadConfig("201690");
        // mEventAppConfig is only populated after loadConfig completes, so this line depends on
        // the call above.
        prefs().setAppImageUrl(ConfigManager.getInstance().mEventAppConfig.appConfig.loginImage);
        Intent intent = new Intent(context, UserInputActivity.class)
                .putExtra(EcConstants.IntentKeys.SOURCE, EcConstants.IntentKeys.LOGIN)
                .putExtra(EcConstants.IntentKeys.REDIRECT, redirect)
                .putExtra(EcConstants.Bundlekeys.HEADER_TEXT_KEYS, "Welcome to Tech Summit 2016");
        return Robolectric.buildActivity(UserInputActivity.class, intent).setup().get();
    }

    /** Logs in on the login step and returns the home screen intent it starts. */
    protected Intent logIn(UserInputActivity login, String email, String pin) throws Exception {
        type(login, R.id.input_email, email);
        type(login, R.id.input_pin, pin);
        tap(login, R.id.action_button);
        // A one-element array lets the lambda store the intent it finds, since locals captured by
        // a lambda must be effectively final.
        final Intent[] feed = {null};
        // getNextStartedActivity removes the intent it returns, so the home-screen intent is
        // consumed here and reaches callers only through this method's return value.
        waitFor(() -> (feed[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The test fails if login started any screen other than FeedActivity.
        assertEquals(FeedActivity.class.getName(), feed[0].getComponent().getClassName());
        return feed[0];
    }

    /**
     * Sets the text directly, without key events.
     */
    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void tap(Activity activity, int id) {
        // performClick runs the click listener synchronously. Any network work the listener starts
        // still needs waitFor to complete.
        activity.findViewById(id).performClick();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for an alert with this message, and taps its Ok. */
    protected void confirmAlert(String message) throws Exception {
        // On each pass the condition requires the latest dialog to be a MaterialDialog that is
        // showing and whose content matches this message exactly.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * This is the same preferences singleton the app uses, and StandInServerTestCase nulls it
     * before each test.
     */
    protected EcPreferencesManager prefs() {
        return EcPreferencesManager.getInstance(context);
    }
}
