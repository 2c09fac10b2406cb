/*
 * Shows the details of the sessions in SessionManager.mSessionList as swipeable pages, starting at
 * the position passed to newInstance. onCreateView reads the position and app id and finds the
 * ViewPager. onActivityCreated then builds a SessionsListPagerAdapter over the list, moves to the
 * start page and listens for page changes, and handlePageSelected marks the selected detail
 * fragment visible and has it set its session title. The list must be stored in SessionManager
 * before this fragment reaches onActivityCreated, which a row tap in SessionsListAdapter does.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.SessionManager;

public class SessionsListPagerFragment extends BaseFragment {
    private SessionsListPagerAdapter mSessionsListPagerAdapter;
    private int mSessionsPositions;
    private ViewPager mViewPager;
    private String mAppId;

    public static SessionsListPagerFragment newInstance(int position, String appId) {
        Bundle bundle = new Bundle();
        SessionsListPagerFragment fragment = new SessionsListPagerFragment();
        bundle.putInt("sessions_position", position);
        bundle.putString("appid", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String TAG = SessionsListPagerFragment.class.getSimpleName();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager_layout, container, false);
        getExtractedBundleArguments();
        initViews(view);
        return view;
    }

    private void getExtractedBundleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionsPositions = bundle.getInt("sessions_position");
            mAppId = bundle.getString("appid");
        }
    }

    private void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter keeps the list it is given here, so a later reassignment of
        // SessionManager.mSessionList does not reach it.
        mSessionsListPagerAdapter = new SessionsListPagerAdapter(getChildFragmentManager(), SessionManager.getInstance().mSessionList, mAppId);
        mViewPager.setAdapter(mSessionsListPagerAdapter);
        mViewPager.setCurrentItem(mSessionsPositions);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected is not fired for the initial page 0
        if (mSessionsPositions == 0) {
            handlePageSelected(0);
        }
    }

    /**
     * Asks the adapter for the fragment at pos and does nothing when that page has not been built
     * or was destroyed.
     */
    private void handlePageSelected(int pos) {
        SessionDetailFragment currentFragment =
                mSessionsListPagerAdapter.getFragment(pos);
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
            currentFragment.setSessionTitle();
        }
    }

    /**
     * Left empty, so a refresh request does not reload the pages.
     */
    @Override
    public void refresh() {

    }
}
