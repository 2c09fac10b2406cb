// Stand-in for Twitter Kit's tweet composer: it shows the user name and an empty compose box.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {

    private static final String EXTRA_USER_NAME = "user_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView userView = new TextView(this);
        userView.setText("@" + getIntent().getStringExtra(EXTRA_USER_NAME));
        layout.addView(userView);
        // Nothing here posts a tweet, since the box's text is never read, unlike Twitter Kit's
        // composer, whose Tweet button sends it.
        layout.addView(new EditText(this));
        setContentView(layout);
    }

    public static class Builder {
        private final Context mContext;
        private TwitterSession mSession;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder session(TwitterSession session) {
            mSession = session;
            return this;
        }

        public Intent createIntent() {
            return new Intent(mContext, ComposerActivity.class)
                    .putExtra(EXTRA_USER_NAME, mSession.getUserName());
        }
    }
}
