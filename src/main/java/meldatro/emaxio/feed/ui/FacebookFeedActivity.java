/*
 * Sets the title from the alias of the "facebookPage" config entry, formats the page id extra into
 * the facebook_page_url resource, and shows that URL in a WebScreenFragment. The "facebookPage"
 * entry must exist.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.ui.WebScreenFragment;

/**
 * Shows the Facebook page of the "facebook_page_id" extra in a web view. Back leads home.
 */
public class FacebookFeedActivity extends EmaxioBaseActivity {

    private static final String TAG = FacebookFeedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("facebookPage").alias);
        // The page id extra is put into the resource's format string as given, without any
        // encoding.
        String url = getString(R.string.facebook_page_url, getIntent().getStringExtra("facebook_page_id"));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(url), TAG);
    }

    @Override
    public void onBackPressed() {
        // Back always leads home, skipping any screen that opened this one.
        launchEmaxioHome();
    }
}
