/*
 * Supplies one SessionDetailFragment per session of a list to a ViewPager, built from the
 * session's id, a fixed white colour, the "withBrandingColor" type and the app id. Fragments are
 * recorded by position in getItem and forgotten in destroyItem, so getFragment returns only pages
 * that the pager currently holds.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;

import java.util.List;

public class SessionsListPagerAdapter extends FragmentStatePagerAdapter {

    private List<SessionsListDto.Session> mSessionList;
    private String mAppId;

    // keeps the created fragments by position so the current one can be looked up
    private SparseArray<SessionDetailFragment> mSessionsListFragmentMap = new SparseArray<>();

    public SessionsListPagerAdapter(FragmentManager fm, List<SessionsListDto.Session> sessionList, String appId) {
        super(fm);
        this.mSessionList = sessionList;
        this.mAppId = appId;
    }

    @Override
    public Fragment getItem(int position) {
        SessionDetailFragment fragment = SessionDetailFragment.newInstance(mSessionList.get(position).id,
                "#FFFFFF", "withBrandingColor", mAppId);
        mSessionsListFragmentMap.put(position, fragment);
        return fragment;

    }

    /**
     * Returns null for a position whose fragment has not been built through getItem or has since
     * been destroyed.
     */
    public SessionDetailFragment getFragment(int position) {
        return mSessionsListFragmentMap.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in, which is held by reference.
        return mSessionList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mSessionsListFragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }
}
