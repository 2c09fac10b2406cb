/*
 * Shows a full-screen splash while the event app configuration is fetched, then sends the user on
 * to the next screen. onCreate asks ConfigManager for the configuration. On success it swaps in a
 * splash fragment and posts a message delayed by three seconds. The handler callback then leaves
 * full-screen mode, registers for push notifications, logs a launch analytics event, stores the
 * event id and login image in preferences, and picks a destination from the auth flow type. Every
 * routing step reads the shared ConfigManager configuration, so it runs only from the success
 * path; on a fetch error nothing is launched.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.AnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.ui.WebScreenFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.NotificationSettings;

public class SplashScreenActivity extends EcBaseActivity implements WebScreenFragment.OnFragmentInteractionListener {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, or Android throws, so
        // it comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash_screen_layout);

        // The "app_id" extra is read only when the source extra is "setting_page". Any other or
        // missing source keeps the default, and getIntExtra also falls back to the default when
        // the extra is absent.
        String workflowType = getIntent().getStringExtra("source");
        int appId = 316;
        if("setting_page".equals(workflowType)) {
            appId = getIntent().getIntExtra("app_id", appId);
        }

        // Runs on the main thread once the delayed message fires. It reads mEventAppConfig
        // directly, so it depends on the fetch having succeeded first.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // setFlags changes only the bits in its mask, so this clears FLAG_FULLSCREEN for
                // this window and leaves FLAG_FORCE_NOT_FULLSCREEN unset.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setupAzurePushNotification();
                EventAppConfig eventAppConfig = ConfigManager.getInstance().mEventAppConfig;

                // The tracker's property id is replaced only when the configuration supplies a
                // non-empty one; otherwise AnalyticsTracker keeps whatever value it already had.
                if(!TextUtils.isEmpty(eventAppConfig.appConfig.googleAnalyticsPropertyID)) {

                    AnalyticsTracker.PROPERTY_ID = eventAppConfig.appConfig.googleAnalyticsPropertyID;
                }
                // A non-empty stored access token counts as logged in. For example, profile id 42
                // is sent as the screen name "42 App Launched Successfully".
                if(!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                    AnalyticsHelper.sendScreenName(EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId() + " App Launched Successfully", getApplicationContext());
                }else {
                    AnalyticsHelper.sendScreenName("Anonymous User App Launched Successfully", getApplicationContext());
                }

                EcPreferencesManager.getInstance(getApplicationContext()).seteventId(eventAppConfig.eventId);
                EcPreferencesManager.getInstance(getApplicationContext()).setAppImageUrl(ConfigManager.getInstance().mEventAppConfig.appConfig.loginImage);
                // Auth flow "1" requires login: without a token the login screen opens with the
                // configured header text, otherwise the feed opens. Flow "2" may show the tutorial
                // first. Flow "3" moves on only users who already have a token. Any other type
                // launches nothing and the splash stays up.
                if("1".equals(eventAppConfig.appConfig.authFlow.type)){
                    // if not logged in then launch login screen else launch Feed screen
                    if(TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        Intent loginScreenIntent = new Intent(getApplicationContext(), UserInputActivity.class);
                        loginScreenIntent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
                        startActivitySafely(loginScreenIntent);
                    }
                    else{
                        Intent launchFeedActivity = null;
                        // This condition compares a literal with itself, so FeedActivity is always
                        // the target and the multiple-event branch is never taken.
                        if("single".equals("single")) {
                            // launch feed screen
                             launchFeedActivity = new Intent(getApplicationContext(), FeedActivity.class);
                        }else if("multiple".equals("multiple")) {
                            // launch multiple event listing screen
                            launchFeedActivity = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                        }

                        startActivitySafely(launchFeedActivity);

                    }
                }else if("2".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.type)){
                    // In flow "2" a pending tutorial takes precedence over login state, so even a
                    // logged-in user sees the walkthrough once.
                    if(checkHelpScreenVisibility()) {
                        launchTutorialScreen();
                    }
                    // if logged in then launch Feed screen else launch login screen
                    else if(!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        Intent launchFeedActivity = null;
                        if("single".equals("single")) {
                            // launch feed screen
                            launchFeedActivity = new Intent(getApplicationContext(), FeedActivity.class);
                        }else if("multiple".equals("multiple")) {
                            // launch multiple event listing screen
                            launchFeedActivity = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                        }

                        startActivitySafely(launchFeedActivity);
                    }else{
                        // Launch Login Screen
                        Intent loginScreenIntent = new Intent(getApplicationContext(), UserInputActivity.class);
                        loginScreenIntent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
                        startActivitySafely(loginScreenIntent);

                    }
                }else if("3".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.type)){
                    // launch Feed screen only if previously logged in
                    if(!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        Intent launchFeedActivity = null;
                        if("single".equals("single")) {
                            // launch feed screen
                            launchFeedActivity = new Intent(getApplicationContext(), FeedActivity.class);
                        }else if("multiple".equals("multiple")) {
                            // launch multiple event listing screen
                            launchFeedActivity = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                        }

                        startActivitySafely(launchFeedActivity);
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well, and for a
                // plain Handler that does nothing.
                return false;
            }

        };

        // Created during onCreate on the main thread, so the handler is bound to the main Looper
        // and the delayed callback can touch the window and start activities.
        final Handler handler = new Handler(callback);

        ConfigManager.getInstance().fetchEventAppConfig(getApplicationContext(), TAG, new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig eventAppConfig) {
                // The fragment swap also reads the configuration, so it is done only after a
                // successful fetch.
                loadSplashScreenImage();
                Log.d(TAG, "AppID" + eventAppConfig.appId);
                // keep the splash screen visible for a while before redirecting
                handler.sendEmptyMessageDelayed(0,3 * 1000);

            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, "Error:== " + error);
                // A null token removes every pending message and runnable on this handler, so no
                // routing happens after a failed fetch.
                handler.removeCallbacksAndMessages(null);
            }
        });


    }

    /**
     * Opens the feed directly, without any of the token or auth-flow checks used by the handler.
     */
    private void launchFeedScreen(){

        Intent launchFeedActivity = new Intent(getApplicationContext(), FeedActivity.class);
        startActivitySafely(launchFeedActivity);
    }

    /**
     * A screen type of "withoutGradient" selects SplashScreenFragment. Any other value, including
     * null, selects the blue-background variant. The activity's own progress bar is hidden once
     * the fragment is placed.
     */
    private void loadSplashScreenImage() {
        String imageUrl = ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.image;

        Log.d(TAG, imageUrl+"");
        if("withoutGradient".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.screenType)){
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SplashScreenFragment.newInstance(imageUrl));
        }else {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SplashScreenFragmentWithBlueBackground.newInstance(imageUrl));
        }
        // hide progress bar
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    /**
     * Routes without looking at the auth flow type. A user with a token goes to the feed.
     * Otherwise the tutorial is shown if it is due, or else the login screen. Unlike flow "2", the
     * tutorial is considered here only for users without a token.
     */
    private void redirectToSpecificScreen() {

        Intent open = null;
        EventAppConfig eventAppConfig = ConfigManager.getInstance().mEventAppConfig;

        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(eventAppConfig.eventId);
        EcPreferencesManager.getInstance(getApplicationContext()).setAppImageUrl(ConfigManager.getInstance().mEventAppConfig.appConfig.loginImage);

        // if logged in then launch Feed screen else launch Login screen
        if(!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
            if("single".equals("single")) {
                // launch feed screen
                open = new Intent(this, FeedActivity.class);
            }else if("multiple".equals("multiple")) {
                // launch multiple event listing screen
                open = new Intent(this, MultipleEventsListingActivity.class);
            }
            startActivitySafely(open);
        }else {
            if(checkHelpScreenVisibility()) {
                launchTutorialScreen();
            }else {
                // launch Login Screen
                open = new Intent(this, UserInputActivity.class);
                open.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
                startActivitySafely(open);
            }
        }


    }

    private void launchTutorialScreen() {
        Intent tutorialScreen = new Intent(this, TutorialScreensActivity.class);
        startActivitySafely(tutorialScreen);

    }

    /**
     * True only when the help screen has not yet been marked as shown and the configured
     * walkthrough list is non-null and non-empty. The null check comes first so isEmpty is never
     * called on null. TutorialScreensActivity sets the shown flag when the user skips, which keeps
     * the tutorial to a single appearance.
     */
    private boolean checkHelpScreenVisibility() {
        return (!EcPreferencesManager.getInstance(getApplicationContext()).isHelpScreenVisibilityShown() && (ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList != null && !ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.isEmpty()));

    }

    /**
     * Required by WebScreenFragment's listener interface; this screen has no interaction to
     * handle.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * Registers GcmBroadcastReceiver with NotificationsManager under the configured sender id. It
     * then passes the hub name and listen connection string to initialiseGcmRegistration, which is
     * inherited from EcBaseActivity. It is called from the handler on every launch that reaches
     * routing.
     */
    public void setupAzurePushNotification(){
        NotificationsManager.handleNotifications(getApplicationContext(), NotificationSettings.SenderId, GcmBroadcastReceiver.class);

        String hubName = "example-hub";
        String hubListenAccessSignature = "Endpoint=sb://example-hub.servicebus.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";

        initialiseGcmRegistration(hubName, hubListenAccessSignature);
    }

}
