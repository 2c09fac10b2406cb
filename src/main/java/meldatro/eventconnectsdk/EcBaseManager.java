package meldatro.eventconnectsdk;

import android.content.Context;

/**
 * Holds the app's answer to the SDK: the screens the SDK opens but the app owns.
 */
public class EcBaseManager {

    private static EcBaseManager sEcBaseManager;
    public EmaxioAppCallbackListener mEmaxioAppCallbackListener;

    public static EcBaseManager getInstance() {
        if (sEcBaseManager == null) {
            sEcBaseManager = new EcBaseManager();
        }
        return sEcBaseManager;
    }

    /**
     * Implemented by the app and set before any SDK screen is shown. Every caller passes an
     * application context.
     */
    public interface EmaxioAppCallbackListener {

        void launchMultipleSurveyScreen(Context context, String sourceId, String source, String participantsType, String participantsRepresentationName, String from);

        void launchFeedScreen(Context context, String redirect);

        void launchAppSplashScreen(Context context);
    }
}
