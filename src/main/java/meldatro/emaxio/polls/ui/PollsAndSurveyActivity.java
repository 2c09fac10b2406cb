/*
 * Reads the survey id, name, source, parent id and participant values from the launching Intent.
 * It titles the toolbar with the survey name when one is given, then puts a PollsAndSurveyFragment
 * built from the other values into fragment_container.
 */
package meldatro.emaxio.polls.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.eventconnectsdk.EcBaseActivity;

public class PollsAndSurveyActivity extends EcBaseActivity {
    private static final String TAG = PollsAndSurveyActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String surveyId = getIntent().getStringExtra("survey_id");
        String surveyName = getIntent().getStringExtra("survey_name");
        String source = getIntent().getStringExtra("source");
        String parentSurveyId = getIntent().getStringExtra("survey_parent_id");
        String participantsKey = getIntent().getStringExtra("participants_type");
        // These extra keys match the argument keys PollsAndSurveyFragment.newInstance writes, and
        // a missing extra arrives here as null and is passed on as null.
        String participantRepresentationValue = getIntent().getStringExtra("participants_representation_name");
        //set activity title with survey name
        if (!TextUtils.isEmpty(surveyName)) {
            setToolBarTitle(surveyName);
        }
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, PollsAndSurveyFragment.newInstance(surveyId, source, parentSurveyId, participantsKey, participantRepresentationValue), TAG);
    }
}
