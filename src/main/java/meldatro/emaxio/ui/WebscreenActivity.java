/*
 * Shows a web page in WebScreenFragment using the "url" and "title" intent extras. The title is
 * applied only when it is non-empty, otherwise the toolbar keeps its default. Pressing back runs
 * the normal back handling and then opens the feed.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.ui.WebScreenFragment;

public class WebscreenActivity extends EmaxioBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        if(!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        }
        // The URL is passed on as is, so a missing extra reaches the fragment as null.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(url));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and FeedActivity is then started so that leaving
        // this screen always lands on the feed.
        super.onBackPressed();
        Intent launchFeedActivity = new Intent(this, FeedActivity.class);
        startActivitySafely(launchFeedActivity);
    }
}
