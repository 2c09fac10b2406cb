// Stand-in for Twitter Kit's session: a local sign-in with a user name.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final String mUserName;

    public TwitterSession(String userName) {
        mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }
}
