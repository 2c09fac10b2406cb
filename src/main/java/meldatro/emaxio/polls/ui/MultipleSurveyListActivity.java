/*
 * Hosts MultipleSurveyListFragment for one survey source and opens PollsAndSurveyActivity when a
 * survey in the list is picked. The source screen, session id and participant details are read
 * once from the launching intent. The source and session id go to the list fragment, and all of
 * them are forwarded to the survey screen. Back navigation starts a screen chosen from the source
 * and from values.
 */
package meldatro.emaxio.polls.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;

public class MultipleSurveyListActivity extends EmaxioBaseActivity implements MultipleSurveyListFragment.FragmentListener {

    String mParticipantsTypeKey;
    String mSurveyParentId;
    String mSurveySourceScreen;
    String mParticipantsRepresentationName;
    String mFromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSurveySourceScreen = getIntent().getStringExtra("source");
        mParticipantsTypeKey = getIntent().getStringExtra("participants_type");
        mParticipantsRepresentationName = getIntent().getStringExtra("participants_representation_name");
        // The session_id extra becomes the survey parent id passed to the list fragment and on to
        // the survey screen.
        mSurveyParentId = getIntent().getStringExtra("session_id");
        mFromScreen = getIntent().getStringExtra("from");

        showBackButton(true);
        setToolBarTitle("Survey List");

        FragmentHelper.replaceContentFragment(this,R.id.fragment_container,
                MultipleSurveyListFragment.newInstance(mSurveySourceScreen,mSurveyParentId));
    }

    @Override
    public void onSurveyItemClick(String surveyId,String surveyName) {
        // These extra keys use the same names that AboutEmaxioEnquiryFragment reads from its
        // arguments.
        startActivity(new Intent(this, PollsAndSurveyActivity.class)
                .putExtra("survey_id", surveyId)
                .putExtra("survey_name", surveyName)
                .putExtra("source", mSurveySourceScreen)
                .putExtra("survey_parent_id", mSurveyParentId)
                .putExtra("participants_type", mParticipantsTypeKey)
                .putExtra("participants_representation_name", mParticipantsRepresentationName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The toolbar back arrow goes through the same routing as the back button.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // The combined check must come first; otherwise every participant-profile source would
        // match the next branch. Participant-profile lists opened from a session detail screen go
        // to FeedActivity. Other participant-profile lists return to ParticipantsDetailActivity
        // with the participant extras. Every other source goes to FeedActivity.
        if ("from_participant_profile_screen".equals(mSurveySourceScreen) && "from_session_detail_screen".equals(mFromScreen)){
            Log.d("",""+mSurveySourceScreen);
            Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
            startActivitySafely(intent);
        }else if ("from_participant_profile_screen".equals(mSurveySourceScreen)){
            Log.d("",""+mSurveySourceScreen);
            Intent intent = new Intent(getApplicationContext(), ParticipantsDetailActivity.class);
            intent.putExtra("participants_type", mParticipantsTypeKey);
            intent.putExtra("participants_representation_name", mParticipantsRepresentationName);
            startActivitySafely(intent);
        }
        else {
            Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
            startActivitySafely(intent);
        }

    }
}
