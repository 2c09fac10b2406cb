/*
 * Hosts the walkthrough pager and decides where to go when the user skips it. onCreate hides the
 * toolbar and navigation drawer and shows ImagesPreviewPagerFragment in tutorial mode. That
 * fragment calls back through FragmentCallback when skip is tapped. Skipping marks the help screen
 * as shown, so SplashScreenActivity's tutorial check returns false on later launches. It also
 * stores the event id and then opens either the feed or the login screen.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.media.ui.ImagesPreviewPagerFragment;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class TutorialScreensActivity extends EmaxioBaseActivity implements ImagesPreviewPagerFragment.FragmentCallback {

    public static final String TAG = TutorialScreensActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        showNavigationDrawer(false);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ImagesPreviewPagerFragment.newInstance("from_tutorial_screen"));
    }

    @Override
    public void onSkipTextClick() {
        // Setting this flag is what stops the splash screen from routing here again.
        EcPreferencesManager.getInstance(getApplicationContext()).setHelpScreenVisibility(true);
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(ConfigManager.getInstance().mEventAppConfig.eventId);
        // Only a launch screen of exactly "home" opens the feed. Any other value, including null,
        // opens the login screen with the configured header text.
        if("home".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.launchScreen)) {
            Intent launchFeedActivity = new Intent(this, FeedActivity.class);
            startActivitySafely(launchFeedActivity);
        }else {
            Intent loginScreenIntent = new Intent(this, UserInputActivity.class);
            loginScreenIntent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            startActivitySafely(loginScreenIntent);
        }
    }
}
