/*
 * Lists session tracks either from three built-in entries or from a SessionManager fetch, and
 * forwards a tapped track to the host activity. Arguments are read in onCreateView before
 * initViews builds the vertical list, and onActivityCreated then starts downloadTracks, which
 * needs both. The activity is cast to FragmentCallbacks in onAttach and handed to every adapter so
 * that row clicks reach it; onDetach clears that reference.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.ArrayList;
import java.util.List;

public class SessionTracksFragment extends BaseFragment {

    private static final String TAG = SessionTracksFragment.class.getSimpleName();
    RecyclerView tracksLayout;
    private ProgressBar mProgressBar;
    /**
     * Only the exact string "yes" selects the built-in tracks. Null or any other value, including
     * "Yes", leads to a remote fetch.
     */
    private String mEnableHardCodedSessionTracks;
    /**
     * Defaults to 0 when the arguments lack "appid", as with the no-argument newInstance.
     */
    private int mAppId;

    public static SessionTracksFragment newInstance(String enableHardCodedSessionTracks, int appId) {
        Bundle bundle = new Bundle();
        bundle.putString("enable_trackers",enableHardCodedSessionTracks);
        bundle.putInt("appid",appId);
        SessionTracksFragment sessionTracksFragment = new SessionTracksFragment();
        sessionTracksFragment.setArguments(bundle);
        return  sessionTracksFragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_tracks_layout,container,false);
        // Read here rather than in onCreate. It must still come before onActivityCreated, where
        // downloadTracks uses both values.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);
        tracksLayout = (RecyclerView)rootView.findViewById(R.id.tracks_recycler_view);
        tracksLayout.setHasFixedSize(true); //Fixed size items

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tracksLayout.setLayoutManager(linearLayoutManager);

    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEnableHardCodedSessionTracks = bundle.getString("enable_trackers");
            mAppId = bundle.getInt("appid");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadTracks();
    }

    private void downloadTracks() {
        if ("yes".equals(mEnableHardCodedSessionTracks)) {
            mProgressBar.setVisibility(View.GONE);

            // The built-in list is shown in insertion order. Each entry fills day, month-and-year
            // and color, so every row shows its date block.
            List<SessionTracksDto.Tags> list = new ArrayList<>();

            SessionTracksDto.Tags tagsOne = new SessionTracksDto.Tags();
            tagsOne.tagName = "Lead Next";
            tagsOne.tracksItemDay = "28";
            tagsOne.tracksItemMonthAndYear = "Nov 2016";
            tagsOne.trackerBackgroundColor = "#0096D3";
            list.add(tagsOne);

            SessionTracksDto.Tags tagsTwo = new SessionTracksDto.Tags();
            tagsTwo.tagName = "Tech Next";
            tagsTwo.tracksItemDay = "29";
            tagsTwo.tracksItemMonthAndYear = "Nov 2016";
            tagsTwo.trackerBackgroundColor = "#4EB282";
            list.add(tagsTwo);

            SessionTracksDto.Tags tagsThree = new SessionTracksDto.Tags();
            tagsThree.tagName = "Start Next";
            tagsThree.tracksItemDay = "30";
            tagsThree.tracksItemMonthAndYear = "Nov 2016";
            tagsThree.trackerBackgroundColor = "#E94F48";
            list.add(tagsThree);

            tracksLayout.setAdapter(new SessionTracksAdapter(list, fragmentCallbacks));
        } else {
            SessionManager.getInstance().fetchTracks(getContext(), TAG, mAppId, new Callback<SessionTracksDto>() {
                @Override
                public void onSuccess(SessionTracksDto sessionTracksDto) {
                    // A reply after detach is ignored, which also keeps an adapter from being
                    // built with the callbacks already cleared by onDetach.
                    if (getActivity() != null) {
                        mProgressBar.setVisibility(View.GONE);
                        tracksLayout.setAdapter(new SessionTracksAdapter(sessionTracksDto.tags, fragmentCallbacks));
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    // A failure only hides the spinner and prints the trace; the list stays empty
                    // and no message is shown.
                    if(getActivity() != null) {
                        mProgressBar.setVisibility(View.GONE);
                        error.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Gives an empty arguments bundle, so the flag is null and mAppId is 0. downloadTracks then
     * fetches tracks for app id 0.
     */
    public synchronized static SessionTracksFragment newInstance() {
        SessionTracksFragment sessionTracksFragment = new SessionTracksFragment();
        Bundle bundle = new Bundle();
        sessionTracksFragment.setArguments(bundle);
        return sessionTracksFragment;
    }

    @Override
    public void refresh() {

    }

    private FragmentCallbacks fragmentCallbacks;

    /**
     * Implemented by the host activity. It receives the tapped track's name and the color stored
     * with it.
     */
    public interface FragmentCallbacks {
        void onTackSelected(String tagName, String trackColor);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity, not the passed context, is cast. An activity that does not implement
        // FragmentCallbacks makes this throw ClassCastException.
        fragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallbacks = null;
    }

}
