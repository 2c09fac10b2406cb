/*
 * Shows a vertical list of the surveys for one session. newInstance stores the source screen and
 * session id as arguments, and onCreateView reads them back before binding the list and progress
 * bar. onActivityCreated then asks PollsAndSurveyManager for the surveys, and its callback hides
 * the progress bar. On success the callback also fills the list with an adapter built from the
 * returned surveys and the host's FragmentListener, which onAttach takes from the host context.
 */
package meldatro.emaxio.polls.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.polls.PollsAndSurveyManager;
import meldatro.emaxio.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

public class MultipleSurveyListFragment extends EcBaseFragment {
    public static final String TAG = MultipleSurveyListFragment.class.getSimpleName();
    /**
     * Set in onAttach and handed to each new adapter, so a tap on a survey row can reach the host
     * through onSurveyItemClick.
     */
    private FragmentListener mFragmentListener;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private String mSessionId;
    private String mSurveySourceScreen;
    private MultipleSurveyListAdapter mMultipleSurveyListAdapter;


    /**
     * create an instance of this fragment
     */
    public static MultipleSurveyListFragment newInstance(String sessionPageSurveySource, String sessionId) {
        Bundle args = new Bundle();
        // The source value goes under the "from_session_detail_screen" key, and extractArguments
        // must read it with that same key.
        args.putString("from_session_detail_screen", sessionPageSurveySource);
        args.putString("session_id", sessionId);
        MultipleSurveyListFragment fragment = new MultipleSurveyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_surveys_parent_layout, container, false);
        // Arguments are read before the views are bound, and both happen before onActivityCreated,
        // whose fetch sends mSessionId and mSurveySourceScreen.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionId = bundle.getString("session_id");
            mSurveySourceScreen = bundle.getString("from_session_detail_screen");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here, after onCreateView, so the callbacks can use mProgressBar and
        // mRecyclerView without null checks.
        fetchMultipleSurveyResponse();

    }

    private void fetchMultipleSurveyResponse() {
        PollsAndSurveyManager.getInstance().fetchMultipleSurveys(getContext(), mSurveySourceScreen, mSessionId, new Callback<MultipleSurveyResponseDto>() {
            @Override
            public void onSuccess(MultipleSurveyResponseDto multipleSurveyResponseDto) {
                Log.d(TAG, multipleSurveyResponseDto.status + "");
                mProgressBar.setVisibility(View.GONE);
                // Each successful response builds a fresh adapter from its survey list, replacing
                // whatever the RecyclerView showed before.
                mMultipleSurveyListAdapter = new MultipleSurveyListAdapter(multipleSurveyResponseDto.surveys, mFragmentListener);
                mRecyclerView.setAdapter(mMultipleSurveyListAdapter);
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, error + "");
                // On failure only the spinner goes away; no adapter is set, so the list stays
                // empty.
                mProgressBar.setVisibility(View.GONE);
            }
        }, TAG);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FragmentListener, or this cast throws ClassCastException
        // when the fragment attaches.
        mFragmentListener = (FragmentListener) context;
    }

    @Override
    public void refresh() {

    }

    public interface FragmentListener {
        void onSurveyItemClick(String surveyId, String surveyName);
    }
}
