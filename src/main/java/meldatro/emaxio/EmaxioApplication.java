/*
 * Registers itself at startup as the SDK's callback, so the SDK can open three of the app's
 * screens: the survey list, the home feed and the splash screen. Each launch method builds an
 * explicit Intent and starts it from the context the SDK passes in.
 */
package meldatro.emaxio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import meldatro.emaxio.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.eventconnectsdk.EcBaseManager;
import meldatro.eventconnectsdk.util.EcConstants;

/**
 * The app: it answers the SDK's requests to open the app's own screens.
 */
public class EmaxioApplication extends Application implements EcBaseManager.EmaxioAppCallbackListener {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so the listener is in place before any activity of the app starts.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener = this;
    }

    @Override
    public void launchMultipleSurveyScreen(Context context, String sourceId, String source, String participantsType, String participantsRepresentationName, String from) {
        // The five values go under the SDK's intent keys; FLAG_ACTIVITY_NEW_TASK is needed because
        // the passed context may not be an activity.
        Intent intent = new Intent(context, MultipleSurveyListActivity.class)
                .putExtra(EcConstants.IntentKeys.SESSION_ID, sourceId)
                .putExtra(EcConstants.IntentKeys.SOURCE, source)
                .putExtra(EcConstants.IntentKeys.PARTICIPANTS_TYPE_KEY, participantsType)
                .putExtra(EcConstants.IntentKeys.PARTICIPANTS_REPRESENTATION_NAME, participantsRepresentationName)
                .putExtra(EcConstants.IntentKeys.FROM, from)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the home screen, which then opens the screen that the login redirect names.
     */
    @Override
    public void launchFeedScreen(Context context, String redirect) {
        // NEW_TASK together with CLEAR_TASK empties the existing task, so the feed becomes its
        // only screen and back leaves the app; FeedActivity reads the redirect extra.
        context.startActivity(new Intent(context, FeedActivity.class)
                .putExtra(EcConstants.IntentKeys.REDIRECT, redirect)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void launchAppSplashScreen(Context context) {
        context.startActivity(new Intent(context, SplashScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
