/*
 * Shows sessions as tabbed pages, with a switch that chooses between the official and unofficial
 * sets. Arguments are read in onCreate, views and listeners are wired in onCreateView, and the
 * first download starts in onActivityCreated, so the app id and the views exist before any
 * request. Each successful download or switch toggle sets the empty-state and connection messages
 * from the fetched maps and a network check, then replaces the pager adapter. That adapter is
 * given the flag and display strings but not the maps. Pull-down refresh and refresh() both rerun
 * the same download.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.PullDownToRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionMonthPagerFragment extends BaseFragment{

    public static final String TAG = SessionMonthPagerFragment.class.getSimpleName();
    private String sessionTrackKey;
    private String mCardBackgroundColor;
    private String mAgendaType;
    private String mAppId;
    public static final String POSITION = "position";
    public static final String SESSION_KEY = "session_key";
    public static final String APP_ID = "app_id";

    /**
     * Filled only by a successful download, and both maps are null until then. When online, the
     * switch listener treats null like an empty map and shows the empty-state layout.
     */
    private Map<String,List<SessionsListDto.Session>> unOfficialSessions;
    private Map<String,List<SessionsListDto.Session>> officialSessions;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mNoSessionErrorText;
    private LinearLayout mNoSessionsErrorLayout;
    private TextView mNoConnectionErrorText;
    private SwitchCompat mSwitch;
    /**
     * True selects the official set. It is written from the switch in initViews and on each
     * toggle, and every adapter built here reads it.
     */
    private boolean mShowOfficial;
    private ProgressBar mProgressBar;
    private PullDownToRefreshLayout mPullDownToRefreshLayout;
    private Set<String> mStringSet;


    /**
     * Puts only POSITION into the arguments, and extractArguments does not read that key. A
     * fragment made here therefore has a null session key, card color, screen type and app id.
     */
    public static SessionMonthPagerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The card color and screen type travel under the literal keys "card_color" and "screen_type",
     * which extractArguments must match exactly.
     */
    public static SessionMonthPagerFragment newInstance(String sessionKey,String cardBackgroundColor,String screeType,String appId) {
        SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(SESSION_KEY,sessionKey);
        bundle.putString(APP_ID,appId);
        bundle.putString("card_color",cardBackgroundColor);
        bundle.putString("screen_type",screeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
    }

    /**
     * A missing arguments bundle leaves all four fields null, and mAppId is then passed as null to
     * the session fetch.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            sessionTrackKey = bundle.getString(SESSION_KEY);
            mCardBackgroundColor = bundle.getString("card_color");
            mAgendaType = bundle.getString("screen_type");
            mAppId = bundle.getString(APP_ID);

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_pager_layout, container, false);
        initViews(view);
        return view;
    }

    /**
     * Every view field used by the listeners and by downloadSessionList is assigned here, so a
     * download must not begin before onCreateView has run.
     */
    private void initViews(View rootView) {
        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);
        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mNoSessionErrorText = (TextView)rootView.findViewById(R.id.no_sessions_found_error_text_two);
        mNoSessionsErrorLayout = (LinearLayout)rootView.findViewById(R.id.session_error_layout);
        mNoConnectionErrorText = (TextView)rootView.findViewById(R.id.no_connection_error_text);
        mPullDownToRefreshLayout = (PullDownToRefreshLayout)rootView.findViewById(R.id.pull_to_refresh);

        mSwitch = (SwitchCompat)rootView.findViewById(R.id.switch_tab);
        // This runs before the listener is attached, so it does not fire the listener. The screen
        // therefore starts with mShowOfficial true, which the listener treats as the official set.
        mSwitch.setChecked(true);
        mTabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.black)));
        mTabLayout.setMinimumWidth(10);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));

        // A pull-down gesture runs the same download as the first load and refresh().
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                downloadSessionList();
            }
        });


        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShowOfficial = isChecked;

                Log.d(TAG,"SessionType:== " +mShowOfficial);

                // Connectivity is checked at toggle time, not reused from the last download. When
                // offline, the empty-state layout is hidden and only the connection message shows,
                // yet the adapter below is still rebuilt.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (mShowOfficial) {
                        if (officialSessions != null && !officialSessions.isEmpty()) {
                            mNoSessionsErrorLayout.setVisibility(View.GONE);
                        } else {
                            mNoSessionsErrorLayout.setVisibility(View.VISIBLE);
                            mNoConnectionErrorText.setVisibility(View.GONE);
                            mNoSessionErrorText.setText("Get started with a session!");
                        }
                    } else {
                        if (unOfficialSessions != null && !unOfficialSessions.isEmpty()) {
                            mNoSessionsErrorLayout.setVisibility(View.GONE);
                        } else {
                            mNoSessionsErrorLayout.setVisibility(View.VISIBLE);
                            mNoConnectionErrorText.setVisibility(View.GONE);
                            mNoSessionErrorText.setText("Get started with a session!");
                        }
                    }
                } else {
                    mNoSessionsErrorLayout.setVisibility(View.GONE);
                    mNoConnectionErrorText.setVisibility(View.VISIBLE);
                }

                // A new adapter gets the current mShowOfficial, and setupWithViewPager then
                // recreates the tabs from that adapter's pages.
                mViewPager.setAdapter(new SessionMonthPagerAdapter(getChildFragmentManager(),mShowOfficial,getContext(),mCardBackgroundColor,mAgendaType,mAppId));
                mTabLayout.setupWithViewPager(mViewPager);

            }
        });
        // Reads the switch after setChecked(true), so mShowOfficial starts true without the
        // listener having run. The empty-state layout starts hidden until a download result
        // decides it.
        mShowOfficial = mSwitch.isChecked();
        mNoSessionsErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        downloadSessionList();
    }

    /**
     * The first download waits until the activity exists, since it uses getContext() and the views
     * built in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadSessionList();
    }

    private void downloadSessionList() {
        // When offline, no request is made: a toast appears and the connection message replaces
        // the empty-state layout.
        if (Utility.isNetworkAvailable(getContext())) {
            // The pull-down indicator is cleared as the request is sent, not when its result
            // arrives.
            mPullDownToRefreshLayout.setRefreshing(false);
            SessionManager.getInstance().fetchSessionsList(getContext(), mAppId, TAG, new Callback<SessionsListDto>() {
                @Override
                public void onSuccess(SessionsListDto sessionsListDto) {
                    // The result can arrive after the fragment has left its activity. Then
                    // getActivity() is null and no view is touched.
                    if(getActivity() != null) {
                        mNoSessionsErrorLayout.setVisibility(View.GONE);

                        // Both maps are replaced together, so a later switch toggle judges
                        // emptiness against this result.
                        unOfficialSessions = sessionsListDto.unOfficialSessions;
                        officialSessions = sessionsListDto.officialSessions;

                        mNoConnectionErrorText.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);

                        // The empty state follows the set the switch shows, as in its listener.
                        Map<String,List<SessionsListDto.Session>> shownSessions = mShowOfficial ? officialSessions : unOfficialSessions;
                        // Example: with mShowOfficial true, officialSessions empty and
                        // unOfficialSessions holding two months, the empty-state layout shows
                        // here. Toggling the switch to false while online then hides it.
                        if (shownSessions != null && !shownSessions.isEmpty()) {
                            mNoSessionsErrorLayout.setVisibility(View.GONE);
                        } else {
                            mNoSessionsErrorLayout.setVisibility(View.VISIBLE);
                            mNoSessionErrorText.setText("Get started with a session!");
                        }

                        mViewPager.setAdapter(new SessionMonthPagerAdapter(getChildFragmentManager(), mShowOfficial , getContext(), mCardBackgroundColor,mAgendaType,mAppId));
                        mTabLayout.setupWithViewPager(mViewPager);
                    }

                }

                @Override
                public void onError(MeldatroError error) {
                    error.printStackTrace();
                    // As on success, a fragment that has left its activity is left untouched.
                    if (getActivity() == null) {
                        return;
                    }
                    // On failure, both the empty-state layout and the connection message are
                    // hidden, leaving the toast as the only sign. The maps keep whatever an
                    // earlier success stored.
                    EcConstants.ShowToastMessage(getContext(), "" + getResources().getString(R.string.could_not_load));
                    dismissMaterialDialog();
                    mNoSessionsErrorLayout.setVisibility(View.GONE);
                    mNoConnectionErrorText.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        } else {
            EcConstants.ShowToastMessage(getContext(), "" + getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mNoSessionsErrorLayout.setVisibility(View.GONE);
            mNoConnectionErrorText.setVisibility(View.VISIBLE);
        }
    }
}
