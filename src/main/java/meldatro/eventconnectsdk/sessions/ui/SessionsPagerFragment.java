/*
 * Hosts the sessions screen: a tab bar over a ViewPager of day lists, wrapped in a
 * SwipeRefreshLayout. onActivityCreated downloads the session list through SessionManager when the
 * network is up, or shows the error text and an offline toast. A successful download calls
 * displayData, which builds a SessionPagerAdapter on the child fragment manager and links the tabs
 * and pager. Pull to refresh and refresh both start the download again. The swipe layout is public
 * because nested SessionsListFragment pages enable and disable it from their scroll listener,
 * while this fragment disables it during pager drags.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionScreenColor;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcConstants;

public class SessionsPagerFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    private static final String TAG = SessionsPagerFragment.class.getSimpleName();
    private String mAppId;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mErrorText;
    private SessionScreenColor mScreenColor = new SessionScreenColor();
    private ProgressBar mProgressBar;
    /**
     * Shared with the child list pages, so its enabled state is whatever their scroll check or
     * this fragment's pager drag state set last.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public static SessionsPagerFragment newInstance(final String appId) {
        final Bundle args = new Bundle();
        args.putString("app_id", appId);
        final SessionsPagerFragment fragment = new SessionsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        downloadSessionList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager, container, false);
        // Found before setupClickListeners runs, since that method attaches the refresh listener
        // to it.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        setupClickListeners();
        extractArguments();
        initViews(view);
        updateSessionScreenColors(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void extractArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mAppId = arguments.getString("app_id");
        }
    }


    private void updateSessionScreenColors(View view) {
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_sessions);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mErrorText = (TextView) view.findViewById(R.id.session_pager_fragment_error_text);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    private void setupClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no network nothing is requested: the spinner and pager are hidden and only the
        // error text and a toast remain.
        if (Utility.isNetworkAvailable(getContext())) {
            downloadSessionList();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);

            dismissMaterialDialog();

            mErrorText.setVisibility(View.VISIBLE);
            EcConstants.ShowToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
        }
    }

    private void googleAnalyticsSendScreenName() {
    }

    private void downloadSessionList() {
        if (Utility.isNetworkAvailable(getContext())) {
            // TAG and the app id are passed to fetchSessionsList; the getActivity checks in the
            // callback cover a reply that arrives after this fragment is detached.
            SessionManager.getInstance().fetchSessionsList(getContext(), mAppId, TAG, new Callback<SessionsListDto>() {

                @Override
                public void onSuccess(SessionsListDto sessionsListDto) {
                    if (getActivity() != null) {
                        Log.d(TAG, "" + sessionsListDto.message);
                        // Only the message of the returned DTO is logged; the pages themselves are
                        // built by SessionPagerAdapter in displayData.
                        displayData(getView());
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    error.printStackTrace();
                    dismissMaterialDialog();
                    mProgressBar.setVisibility(View.GONE);
                    // A pull to refresh stops, and the user is told that the list could not load.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (getActivity() != null) {
                        EcConstants.ShowToastMessage(getContext(), "" + getResources().getString(R.string.could_not_load));
                    }
                }
            });

        } else {
            // On an offline refresh the spinner stops and the error text is shown, but a pager
            // built by an earlier fetch is not hidden.
            EcConstants.ShowToastMessage(getContext(), "" + getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    private void displayData(View view) {
        // A single-colour ColorStateList makes the tab text black in both the normal and the
        // selected state.
        mTabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.black)));

        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        // A new adapter is built on each successful fetch. Using the child manager makes
        // getParentFragment in the nested lists return this fragment, which their scroll check
        // requires. The page listeners of an earlier fetch are dropped before new ones are added.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(new SessionPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // swipe-to-refresh only while the pager is not being dragged
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        // Tab taps move the pager through onTabSelected, while swipes move the tabs through the
        // TabLayoutOnPageChangeListener added before.
        mTabLayout.setOnTabSelectedListener(this);

        // Ends a pull-to-refresh spinner once the new pages are in place.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Set from the pager's scroll state, so a pull starts a refresh only while the pager is idle.
     */
    private void enableDisableSwipeRefresh(boolean status) {
        mSwipeRefreshLayout.setEnabled(status);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab and page indexes line up because setupWithViewPager created the tabs from the
        // pager's adapter.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
