/*
 * Screen that hosts ViewProfileFragment for the account id taken from the launching Intent. A
 * toolbar item opens the survey screen when isSurveyAvailable reports a survey for that account.
 * The Intent extras are read in onCreate and kept in fields so they can be passed to the
 * EcBaseManager callback listener. Both back paths, the toolbar home and system back, open the
 * feed screen through that listener and never call super.
 */
package meldatro.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.EcBaseManager;
import meldatro.eventconnectsdk.R;

public class ViewProfileActivity extends EcBaseActivity {

    private static final String TAG = ViewProfileActivity.class.getSimpleName();
    private String mAuthValue;
    String accountId;
    private String sourcePage;
    private String participantsKey;
    private String participantsTypeName;
    private String fromScreen;
    private MenuItem mMenuItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is ignored because the override below always sets the same title.
        setToolBarTitle("User Profile");
        showBackButton(true);

        participantsKey = getIntent().getStringExtra("participants_type");
        participantsTypeName = getIntent().getStringExtra("participants_representation_name");
        accountId = getIntent().getStringExtra("account_id");
        sourcePage =  getIntent().getStringExtra("source");
        fromScreen = getIntent().getStringExtra("from");
        // The fragment gets accountId, which is null if the Intent had no account_id extra.
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container,
                ViewProfileFragment.newInstance(accountId), TAG);
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle("User Profile");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled by showBackButton, so it takes the same route to
        // the feed screen as system back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_settings) {
            EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchMultipleSurveyScreen(getApplicationContext(),accountId,
                    sourcePage,participantsKey,participantsTypeName, fromScreen);
        }
        // Returns true for every item, including unrecognised ones, so the event is always
        // consumed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_poll, menu);
        mMenuItem = menu.findItem(R.id.action_settings);
        // The item's visibility is decided only here, when the menu is built.
        if (isSurveyAvailable(accountId, "from_participant_profile_screen")) {
            Log.d(TAG,"Available");
            mMenuItem.setVisible(true);
        } else {
            Log.d(TAG,"Not Available");
            mMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so this method does not finish the activity.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchFeedScreen(getApplicationContext(),"");
    }
}
