/*
 * Shows one survey as a form. The survey id and context strings arrive as fragment arguments, the
 * form definition is downloaded once the activity is created, and its fields are handed to
 * PollsAndSurveyLayout for display. A progress bar stays visible until the download finishes.
 * Pressing submit checks the form through the layout. Only if checkFormDataFilled returns true
 * does the layout build and send the answers, using the stored source page, parent id, participant
 * key and representation name.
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

public class AboutEmaxioEnquiryFragment extends BaseFragment {

    PollsAndSurveyLayout pollsAndSurveyLayout;
    String surveyId;
    private String mSourcePage;
    private String mSurveyParentId;
    private String mParticipantKey;
    private String mParticipantRepresentationName;
    private ProgressBar mProgressBar;

    Button submitButton;

    /**
     * These argument keys must match the ones read in extractArguments. Note that participantsType
     * is stored under participants_type.
     */
    public static AboutEmaxioEnquiryFragment newInstance(String surveyId, String sourcePage, String surveyParentId, String participantsType, String participantRepresentationName) {
        Bundle args = new Bundle();
        args.putString("survey_id", surveyId);
        args.putString("source", sourcePage);
        args.putString("survey_parent_id", surveyParentId);
        args.putString("participants_type", participantsType);
        args.putString("participants_representation_name", participantRepresentationName);

        AboutEmaxioEnquiryFragment aboutEmaxioEnquiryFragment = new AboutEmaxioEnquiryFragment();
        aboutEmaxioEnquiryFragment.setArguments(args);
        return aboutEmaxioEnquiryFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
    }


    private static final String TAG = AboutEmaxioEnquiryFragment.class.getSimpleName();

    /**
     * Without arguments, all five fields stay null.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            surveyId = bundle.getString("survey_id");
            mSourcePage = bundle.getString("source");
            mSurveyParentId = bundle.getString("survey_parent_id");
            mParticipantKey = bundle.getString("participants_type");
            mParticipantRepresentationName = bundle.getString("participants_representation_name");

        }
    }

    /**
     * refresh has no effect on this screen.
     */
    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must exist before onActivityCreated starts the download, because its callbacks
        // touch the progress bar and the form layout.
        View view = inflater.inflate(R.layout.fragment_polls_and_survey_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        pollsAndSurveyLayout=(PollsAndSurveyLayout)view.findViewById(R.id.polls_layout);
        submitButton=(Button)view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitDataToServer();
            }
        });

    }

    /**
     * When checkFormDataFilled returns false, nothing is sent.
     */
    private void sumbitDataToServer() {
        if(pollsAndSurveyLayout.checkFormDataFilled()){
            pollsAndSurveyLayout.preparePollsData(surveyId, mSourcePage, mSurveyParentId, mParticipantKey, mParticipantRepresentationName);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment's TAG becomes the Volley request tag, so the download can be cancelled by
        // that tag through the queue.
        PollsAndSurveyManager.getInstance().downloadAttendeeFormData(surveyId, getContext(), new Callback<PollsAndSurveyDto>() {
            @Override
            public void onSuccess(PollsAndSurveyDto pollsAndSurveyDto) {
                Log.d(TAG,pollsAndSurveyDto.status);
                mProgressBar.setVisibility(View.GONE);
                pollsAndSurveyLayout.setVisibility(View.VISIBLE);
                // Drawing the fields is left to PollsAndSurveyLayout; here the fragment only swaps
                // the progress bar for the form.
                pollsAndSurveyLayout.addElements(pollsAndSurveyDto.fields);

            }

            @Override
            public void onError(MeldatroError error) {
                // On failure only the progress bar is hidden; the form layout is not made visible.
                Log.d(TAG,""+error);
                mProgressBar.setVisibility(View.GONE);
            }
        }, TAG);


    }
}
