/*
 * Shows one survey as a form and submits its answers. onCreate reads the survey id, source page,
 * parent id and participant values from the arguments. onCreateView binds the progress bar, the
 * PollsAndSurveyLayout and the submit button. onActivityCreated downloads the survey's fields by
 * id, and on success hides the spinner, shows the layout and adds the fields to it. A submit tap
 * sends the arguments through preparePollsData, but only once the layout reports that its form is
 * filled.
 */
package meldatro.emaxio.polls.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.polls.PollsAndSurveyManager;
import meldatro.emaxio.polls.io.PollsAndSurveyDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

public class PollsAndSurveyFragment extends BaseFragment {
    private static final String TAG = PollsAndSurveyFragment.class.getSimpleName();
    /**
     * Used both to download the form fields and to tag the submitted answers; it is null when the
     * fragment has no arguments.
     */
    String surveyId;
    private ProgressBar mProgressBar;
    PollsAndSurveyLayout pollsAndSurveyLayout;
    Button submitButton;
    private String mSourcePage;
    private String mSurveyParentId;
    private String mParticipantKey;
    private String mParticipantRepresentationName;

    /**
     * this method will create a new instance of the fragmet and set argumnets in it
     */
    public static PollsAndSurveyFragment newInstance(String surveyId, String sourcePage, String parentSurveyId, String participantKeys, String representationName) {
        Bundle args = new Bundle();
        args.putString("survey_id", surveyId);
        args.putString("source", sourcePage);
        args.putString("survey_parent_id", parentSurveyId);
        args.putString("participants_type", participantKeys);
        args.putString("participants_representation_name", representationName);
        PollsAndSurveyFragment fragment = new PollsAndSurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onActivityCreated passes surveyId to the download.
        extractArguments();
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            surveyId = bundle.getString("survey_id");
            mSourcePage = bundle.getString("source");
            mSurveyParentId = bundle.getString("survey_parent_id");
            mParticipantKey = bundle.getString("participants_type");
            mParticipantRepresentationName = bundle.getString("participants_representation_name");
        }
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polls_and_survey_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        pollsAndSurveyLayout = (PollsAndSurveyLayout) view.findViewById(R.id.polls_layout);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        // The listener is set as soon as the button is bound, so a tap can reach
        // sumbitDataToServer before the fields have arrived.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitDataToServer();
            }
        });
    }

    private void sumbitDataToServer() {
        // When checkFormDataFilled returns false, nothing is prepared or sent from here.
        boolean areAllFieldsFilled = pollsAndSurveyLayout.checkFormDataFilled();
        if (areAllFieldsFilled) {
            // Every stored argument is passed on, since the layout builds and sends the request
            // itself.
            pollsAndSurveyLayout.preparePollsData(surveyId, mSourcePage, mSurveyParentId, mParticipantKey, mParticipantRepresentationName);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PollsAndSurveyManager.getInstance().downloadAttendeeFormData(surveyId, getContext(), new Callback<PollsAndSurveyDto>() {
            @Override
            public void onSuccess(PollsAndSurveyDto pollsAndSurveyDto) {
                Log.d(TAG, pollsAndSurveyDto.status);
                mProgressBar.setVisibility(View.GONE);
                // The form is made visible only on success, so after an error the fragment shows
                // neither spinner nor form.
                pollsAndSurveyLayout.setVisibility(View.VISIBLE);
                pollsAndSurveyLayout.addElements(pollsAndSurveyDto.fields);
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, error + "");
                // Error handling only logs and hides the spinner; the download is not retried.
                mProgressBar.setVisibility(View.GONE);

            }
        }, TAG);
    }
}
