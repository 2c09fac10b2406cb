/*
 * Builds one page per session date from either the official or the unofficial session map held by
 * SessionManager. Only dates with at least one session tagged with the track selected in
 * preferences are kept. The constructor filters and sorts these date keys into mDates. getItem,
 * getCount and getPageTitle all read that list, so the pages follow its order and size.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SessionMonthPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The chosen code is passed to every page that getItem builds.
     */
    public static final int OFFICIAL_TYPE = 100;
    public static final int UN_OFFICIAL_TYPE = 200;
    private static final String TAG = SessionMonthPagerAdapter.class.getSimpleName();
    private boolean isOfficial;
    private int type;
    private String mCardBackgroundColor, mAgendaType, mAppId;
    List<String> mDates = new ArrayList<>();

    public SessionMonthPagerAdapter(FragmentManager fm, boolean official, Context context, String cardBackgroundColor, String agendaType, String appId) {
        super(fm);
        isOfficial = official;
        mCardBackgroundColor = cardBackgroundColor;
        mAgendaType = agendaType;
        mAppId = appId;
        Set<String> datesStringSet;
        if(official){
            type = OFFICIAL_TYPE;
            datesStringSet = SessionManager.getInstance().mSessions.officialSessions.keySet();
        }else{
            type = UN_OFFICIAL_TYPE;
            datesStringSet = SessionManager.getInstance().mSessions.unOfficialSessions.keySet();
        }
        // A TreeSet drops duplicate dates and keeps them in string order, which matches date order
        // only when every key has the same width with the largest unit first.
        TreeSet<String> dates = new TreeSet<String>();
        int startPos = 0;
         for (String day: datesStringSet){

            // The selected track is read from preferences again on each pass; a session is kept
            // only when one of its tags names exactly that track.
            String selectedTrackName = EcPreferencesManager.getInstance(context).getSelectedTrackName();

            // Look up sessions in the same map the dates were taken from
            List<SessionsListDto.Session> sessions = (official ? SessionManager.getInstance().mSessions.officialSessions
                    : SessionManager.getInstance().mSessions.unOfficialSessions).get(datesStringSet.toArray()[startPos]);
             // The sessions are looked up by the key at index startPos of the key array, and
             // startPos advances with the loop; a null or empty list adds no date.
             if (sessions != null && !sessions.isEmpty()) {
                 ArrayList<SessionsListDto.Session> trackBasedList = new ArrayList<>();
                 for (SessionsListDto.Session session : sessions) {
                     if (session.tags != null && !session.tags.isEmpty()) {
                         for (SessionsListDto.Track track : session.tags) {
                             if (track != null && !TextUtils.isEmpty(track.tagName) && track.tagName.equals(selectedTrackName)) {
                                 // A session with two matching tags is added twice, which changes
                                 // nothing, because only whether the list is empty is checked.
                                 trackBasedList.add(session);
                             }
                         }
                     }
                 }
                 if(!trackBasedList.isEmpty()){
                     dates.add(day);
                 }
             }
             startPos ++;
        }
        // mDates is replaced with the sorted dates, so position 0 is the smallest date string.
        mDates.clear();
        mDates.addAll(dates);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its position, the map type and its date string, plus the colours and app
        // id given to this adapter.
        return SessionsListFragment.newInstance(position, type, mDates.get(position), mCardBackgroundColor, mAgendaType, mAppId);
    }

    @Override
    public int getCount() {
        return mDates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from Utility.convertDateToString, the same helper the detail screen uses for
        // the start date.
        return Utility.convertDateToString(mDates.get(position));
    }
}
