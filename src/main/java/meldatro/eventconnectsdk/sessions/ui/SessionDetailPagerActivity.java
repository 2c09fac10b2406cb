/*
 * Hosts a pager of session lists and is the callback target for the detail fragments it shows. It
 * starts from an intent that carries the session id, the app id and a starting position. A
 * participant click opens a profile screen, and a session title sets the toolbar. A survey menu
 * item appears only when a survey exists for the session.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.EcBaseManager;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;

/**
 * {@link SessionDetailPagerActivity} hosts the sessions pager and handles {@link SessionDetailFragment} callbacks
 */
public class SessionDetailPagerActivity extends EcBaseActivity implements SessionDetailFragment.FragmentCallbacks {

    private String mSessionId, mAppId;
    private static final String TAG = SessionDetailPagerActivity.class.getSimpleName();
    private MenuItem mMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        mSessionId = getIntent().getStringExtra("session_id");
        mAppId = getIntent().getStringExtra("appid");
        // The pager opens at "sessions_position", or at 0 when that extra is absent.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionsListPagerFragment.newInstance(getIntent().getIntExtra("sessions_position", 0), mAppId));
    }

    @Override
    public void onSpeakerProfileClicked(String accountId) {
        // The account id goes to the profile screen with fixed source and origin extras naming
        // this screen.
        Log.d(TAG, "" + accountId);
        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        intent.putExtra("account_id", accountId);
        intent.putExtra("source", "from_participant_profile_screen");
        intent.putExtra("from", "from_session_detail_screen");
        startActivity(intent);
    }

    @Override
    public void showSessionTitle(String sessionTitle) {
        // A null or empty title falls back to the fixed text "Session Detail".
        if (!TextUtils.isEmpty(sessionTitle)) {
            setToolBarTitle(sessionTitle);
        } else {
            setToolBarTitle("Session Detail");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The survey is launched through the app callback listener held by EcBaseManager, with
            // the session id and this screen's name as the source.
            EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchMultipleSurveyScreen(getApplicationContext(), mSessionId, "from_session_detail_screen",null,null,null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_poll, menu);
        mMenuItem = menu.findItem(R.id.action_settings);
        // Visibility is decided once, when the menu is created, from the session id read in
        // onCreate.
        if (isSurveyAvailable(mSessionId, "from_session_detail_screen")) {
            Log.d(TAG, "Available");
            mMenuItem.setVisible(true);
        } else {
            Log.d(TAG, "Not Available");
            mMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    protected void setToolBarTitle(String title) {
        // The title is written straight to the support action bar.
        getSupportActionBar().setTitle(title);
    }
}
