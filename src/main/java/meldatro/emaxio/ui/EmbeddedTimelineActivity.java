/*
 * Reads the twitter config entry once for both the toolbar title and the timeline address, then
 * loads that address in a WebScreenFragment.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.ui.WebScreenFragment;

/**
 * Shows the Twitter timeline of the "twitter" config entry in a web view. Back leads home.
 */
public class EmbeddedTimelineActivity extends EmaxioBaseActivity {

    private static final String TAG = EmbeddedTimelineActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // The config must hold a twitter entry.
        EcConfig.EventConfig config = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("twitter");
        setToolBarTitle(config.alias);
        // twitterTimeline is the format argument of the twitter_timeline_url resource, which
        // yields the full address.
        String url = getString(R.string.twitter_timeline_url, config.twitterTimeline);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(url), TAG);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen, not to whatever started this one.
        launchEmaxioHome();
    }
}
