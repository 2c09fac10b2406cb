/*
 * The page list is a snapshot of the date keys taken in the constructor, so sessions loaded later
 * need a new adapter. TreeSet sorts the keys as strings, which matches date order for zero-padded
 * year-month-day keys. SessionManager's mSessions must already be loaded before construction.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.sessions.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * One page of official sessions per date held in SessionManager.mSessions, in date order.
 */
public class SessionPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> mDates;

    public SessionPagerAdapter(FragmentManager fm) {
        super(fm);
        mDates = new ArrayList<>(new TreeSet<>(SessionManager.getInstance().mSessions.officialSessions.keySet()));
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its position, the official type and its date key; the last three
        // arguments are left null.
        return SessionsListFragment.newInstance(position, SessionMonthPagerAdapter.OFFICIAL_TYPE, mDates.get(position), null, null, null);
    }

    @Override
    public int getCount() {
        return mDates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Utility.convertDateToString(mDates.get(position));
    }
}
