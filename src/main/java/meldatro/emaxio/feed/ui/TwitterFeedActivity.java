package meldatro.emaxio.feed.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.ui.WebScreenFragment;

/**
 * Shows a Twitter search in a web view: for the "twitter_search_feed_key" extra, or when that is
 * empty for the handle of the "twitterSearchFeed" config entry. Back leads home.
 */
public class TwitterFeedActivity extends EmaxioBaseActivity {

    private static final String TAG = TwitterFeedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        EcConfig.EventConfig config = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("twitterSearchFeed");
        setToolBarTitle(config.alias);
        String query = getIntent().getStringExtra("twitter_search_feed_key");
        if (TextUtils.isEmpty(query)) {
            query = config.handle;
        }
        String url = getString(R.string.twitter_search_url, Uri.encode(query));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(url), TAG);
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
