/*
 * The type extra is handed unchanged to YoutubeListFragment, which looks up the same config entry,
 * and its taps come back here through onListFragmentInteraction.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.io.dto.EcConfig;

/**
 * The videos of the config entry named by the "type" extra; a tapped video plays in
 * YouTubePlayerActivity. Back leads home.
 */
public class MediaActivity extends EmaxioBaseActivity implements YoutubeListFragment.OnListFragmentInteractionListener {

    private static final String TAG = MediaActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, which builds the toolbar and drawer toggle this call relies
        // on.
        showBackButton(true);
        String type = getIntent().getStringExtra("type");
        // The type must be a key of eventConfigMap; that entry's videoScreenTitle heads the
        // screen.
        setToolBarTitle(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(type).videoScreenTitle);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, YoutubeListFragment.newInstance(type), TAG);
    }

    @Override
    public void onListFragmentInteraction(EcConfig.YoutubeIds item) {
        // Only the video id travels, under youtube_id, the key YouTubePlayerActivity reads.
        startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("youtube_id", item.id));
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
