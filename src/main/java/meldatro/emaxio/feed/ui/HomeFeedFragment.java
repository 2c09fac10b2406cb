/*
 * Shows the home feed as a vertical list with pull-to-refresh, a banner ad view and a Twitter
 * login button. onCreateView inflates and wires the views, then onActivityCreated starts the first
 * fetch through the HomeFeedManager singleton. A pull gesture or refresh() repeats the same fetch.
 * On success a new HomeFeedRecyclerViewAdapter is built over the manager's item list and the
 * host's FragmentCallbacks, and on error the spinner and list are hidden. The host activity must
 * implement FragmentCallbacks, which is taken in onAttach and cleared in onDetach.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.PullDownToRefreshLayout;

public class HomeFeedFragment extends BaseFragment {

    public static final String TAG = HomeFeedFragment.class.getSimpleName();

    private ProgressBar mProgressBar;

    private RecyclerView mRecyclerView;

    private PullDownToRefreshLayout mPullDownToRefreshLayout;

    /**
     * Set to the host activity in onAttach and cleared in onDetach. Each new adapter gets it so
     * that card buttons and menu items can reach the host.
     */
    public FragmentCallbacks fragmentCallbacks;

    private String mFromSkipScreen;

    /**
     * Created empty in the constructor and not replaced anywhere in this class, so every adapter
     * built by displayData gets the same instance.
     */
    private FeedColorsDto mFeedColorsDto;

    private TwitterLoginButton loginButton;

    public HomeFeedFragment() {
        mFeedColorsDto = new FeedColorsDto();
    }

    /**
     * Stores sourceSkip under "source_skip" in the arguments bundle, and extractArguments reads it
     * back in onCreateView. Unlike constructor parameters, arguments are restored when the system
     * recreates the fragment.
     */
    public static HomeFeedFragment newInstance(final String sourceSkip) {
        Bundle args = new Bundle();
        args.putString("source_skip", sourceSkip);
        HomeFeedFragment fragment = new HomeFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_feed_fragment_parent_layout, container, false);
        extractArguments();
        // The views must be found here because onActivityCreated runs after onCreateView and its
        // fetch touches mPullDownToRefreshLayout at once.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mPullDownToRefreshLayout = (PullDownToRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_home_feed);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        MobileAds.initialize(getContext(), getString(R.string.banner_ad_unit_id));

        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("889688619985C2DC342C831EEE0FCC23")
                .build();
        loginButton = (TwitterLoginButton) view.findViewById(R.id.login_button);
        loginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Opens the tweet composer with the session that the SessionManager holds as
                // active, not with the session carried in result.
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                Intent intent = new ComposerActivity.Builder(getContext())
                        .session(session)
                        .createIntent();
                startActivity(intent);
            }

            @Override
            public void failure(TwitterException exception) {

            }
        });
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        // If the fragment was made with the plain constructor and has no arguments,
        // mFromSkipScreen stays null.
        if (bundle != null) {
            mFromSkipScreen = bundle.getString("source_skip");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchHomeFeedResponse();
    }

    private void fetchHomeFeedResponse() {
        // Stops the pull spinner as soon as the request starts, so a pull shows the spinner only
        // until the call is made, not until data arrives.
        mPullDownToRefreshLayout.setRefreshing(false);
        HomeFeedManager.getInstance().fetchHomeFeedResponse(getContext(), new meldatro.eventconnectsdk.io.Callback<HomeFeedResponseDto>() {
            @Override
            public void onSuccess(HomeFeedResponseDto homeFeedResponseDto) {
                // A response can arrive after the fragment has left its activity, and onDetach has
                // nulled mRecyclerView by then. The getActivity check drops the result in that
                // case.
                if (getActivity() != null) {
                    Log.d(TAG, "Status" + homeFeedResponseDto.status);
                    Log.d(TAG, "Message" + homeFeedResponseDto.message);
                    // The response is only logged here. displayData reads the items from
                    // HomeFeedManager.homeFeedItems, not from this DTO.
                    displayData();

                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + error);
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void displayData() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Each successful fetch makes a fresh adapter, so a refresh replaces the whole list
        // instead of updating it in place.
        HomeFeedRecyclerViewAdapter homeFeedRecyclerViewAdapter = new HomeFeedRecyclerViewAdapter(HomeFeedManager.getInstance().homeFeedItems, fragmentCallbacks, mFeedColorsDto);
        mRecyclerView.setAdapter(homeFeedRecyclerViewAdapter);
    }

    @Override
    public void refresh() {
        fetchHomeFeedResponse();
    }

    @Override
    public void onDetach() {
        // Adapters built after this get null callbacks, while adapters already built keep the
        // reference they were given.
        fragmentCallbacks = null;
        mRecyclerView = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement FragmentCallbacks.
        fragmentCallbacks = (FragmentCallbacks) context;
    }


    /**
     * Implemented by the host activity. The event details buttons call the first two methods, and
     * the navigation menu adapter receives this interface too.
     */
    public interface FragmentCallbacks {

        void onViewDetailsClicked(String eventId);

        void onBuyButtonClicked(String eventId);

        void onSwipeImageItemClick(String imageUrl);

        void onNavigationMenuItemClick(EmaxioSidePanel item);
    }

}
