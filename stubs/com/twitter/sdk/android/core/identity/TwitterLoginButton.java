// Stand-in for Twitter Kit's login button: a click signs in a local session and reports it at once.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> mCallback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Twitter");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        mCallback = callback;
    }

    /**
     * Makes the new local session the active one, then calls the callback synchronously.
     */
    private void signIn() {
        TwitterSession session = new TwitterSession("local");
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        if (mCallback != null) {
            mCallback.success(new Result<>(session));
        }
    }
}
