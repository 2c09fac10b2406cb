// Stand-in for Twitter Kit's tweet composer: it shows the user name and a compose box with the given text.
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
    private static final String EXTRA_TEXT = "text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView userView = new TextView(this);
        userView.setText("@" + getIntent().getStringExtra(EXTRA_USER_NAME));
        EditText composeBox = new EditText(this);
        composeBox.setText(getIntent().getStringExtra(EXTRA_TEXT));
        layout.addView(userView);
        layout.addView(composeBox);
        setContentView(layout);
    }

    public static class Builder {
        private final Context mContext;
        private TwitterSession mSession;
        private String mText;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder session(TwitterSession session) {
            mSession = session;
            return this;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Intent createIntent() {
            return new Intent(mContext, ComposerActivity.class)
                    .putExtra(EXTRA_USER_NAME, mSession.getUserName())
                    .putExtra(EXTRA_TEXT, mText);
        }
    }
}
