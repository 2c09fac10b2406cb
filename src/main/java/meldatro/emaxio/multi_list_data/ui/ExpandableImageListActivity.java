/*
 * Hosts a media list screen. It reads the category id, the media type and an optional toolbar
 * title from the launching intent, then places an ExpandableImageListFragment built from the first
 * two into the fragment container. The activity is also the fragment's row-click listener, and a
 * chosen video opens in YouTubePlayerActivity with its id under "youtube_id". Leaving by back or
 * by the toolbar home button runs the default back handling and then launchEmaxioHome.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;
import meldatro.emaxio.media.ui.YoutubeListFragment;
import meldatro.eventconnectsdk.io.dto.EcConfig;

public class ExpandableImageListActivity extends EmaxioBaseActivity implements
        YoutubeListFragment.OnListFragmentInteractionListener {

    private static final String TAG = ExpandableImageListActivity.class.getSimpleName();
    private MenuItem mMenuItem;
    private String mSurveyScreenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        String mediaType = getIntent().getStringExtra("Media_TYpe");
        // Stays empty only when the intent has no extras; with extras but no "categoryId" entry,
        // getString returns null instead.
        String categoryId = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString("categoryId");
            String toolbarTitle = getIntent().getExtras().getString("groupListSurveyName");
            mSurveyScreenName = getIntent().getExtras().getString("groupListSurveyName");

            if (!TextUtils.isEmpty(toolbarTitle)) {
                setToolBarTitle(toolbarTitle);
            }
        }
        // The fragment receives the category id and media type as its arguments and fills the
        // container.
        FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container, ExpandableImageListFragment.newInstance(categoryId, mediaType), TAG);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_settings) {
            launchMultipleSurveyScreen("from_exhibitor_survey");
        }
        // Every item is reported as handled, so no menu selection falls through to the superclass.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_poll, menu);
        mMenuItem = menu.findItem(R.id.action_settings);
        // The settings action is hidden as soon as the menu is built; mMenuItem keeps the
        // reference to it.
        mMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is the home screen launched.
        super.onBackPressed();
        launchEmaxioHome();
    }

    @Override
    public void onListFragmentInteraction(EcConfig.YoutubeIds item) {
        // item.id holds the media item's url, which the video adapter copied in, and it is passed
        // on as the video id.
        startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("youtube_id", item.id));
    }
}
