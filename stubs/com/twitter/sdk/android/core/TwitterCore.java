// Stand-in for Twitter Kit's core: a singleton holding the session manager.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static TwitterCore sInstance;
    private final SessionManager<TwitterSession> mSessionManager = new SessionManager<>();

    public static synchronized TwitterCore getInstance() {
        if (sInstance == null) {
            sInstance = new TwitterCore();
        }
        return sInstance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return mSessionManager;
    }
}
