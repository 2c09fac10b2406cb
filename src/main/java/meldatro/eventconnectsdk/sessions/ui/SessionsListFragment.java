/*
 * Shows the sessions of one day in a vertical RecyclerView, as one page of the month pager.
 * newInstance packs the day key, list type, card colour, agenda type and app id into arguments,
 * and onCreateView unpacks them and finds the views. displayData, run from onActivityCreated,
 * onResume and refresh, reads the day's list from the SessionManager cache, optionally narrows it
 * to the track saved in EcPreferencesManager, and installs a fresh SessionsListAdapter. While the
 * list scrolls, it turns the enclosing SessionsPagerFragment's swipe-to-refresh on or off.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionScreenColor;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class SessionsListFragment extends BaseFragment {

    private static final String TAG = SessionsListFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Argument key for the list type, which displayData compares with
     * SessionMonthPagerAdapter.OFFICIAL_TYPE.
     */
    public static final String TYPE = "type";
    List<SessionsListDto.Session> sessions = null;
    ArrayList<SessionsListDto.Session> filteredSessions;
    /**
     * Argument key for the day key used to look up the day's list in the SessionManager maps.
     */
    public static final String DATE_KEY = "date_key";
    private String mAppId;
    private SessionsListAdapter mSessionsListAdapter;
    private int mViewPagerPosition;
    private String mCardBackroundColor;
    private String mAgendaType;
    private SessionScreenColor mScreenColor = new SessionScreenColor();
    public String dateKey;
    private int type;
    private TextView sessionErrorText;

    public static SessionsListFragment newInstance(final int position, int type, String datekey, String cardBackgroundColor, String agendaType, String appid) {
        final Bundle args = new Bundle(5);
        args.putInt(TYPE, type);
        args.putInt("month_position", position);
        args.putString("card_color", cardBackgroundColor);
        args.putString("screen_type", agendaType);
        args.putString("appid", appid);
        args.putString(DATE_KEY, datekey);

        SessionsListFragment fragment = new SessionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_list, container, false);
        // Arguments are read before any data is shown, since displayData needs type and dateKey.
        extractArguments();
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        sessionErrorText = (TextView) view.findViewById(R.id.no_sessions_found_error_text);
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext());
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManger);
    }

    private void updateSessionScreenColors(View view) {
        // Obtain a typed array of attributes.
        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(R.styleable.SessionScreenStyle);
        typedArray.recycle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();
        }
    }

    private void displayData() {
        // type 100 is the official sessions list
        // Only the unofficial branch shows the error text for an empty day. The list is taken
        // afresh from the cache, so a day that is now empty no longer shows its earlier sessions.
        sessions = null;
        if (type == SessionMonthPagerAdapter.OFFICIAL_TYPE) {
            // filterSession builds a new list, so the cached day list itself is never narrowed.
            if (!SessionManager.getInstance().mSessions.officialSessions.get(dateKey).isEmpty()) {
                sessions = SessionManager.getInstance().mSessions.officialSessions.get(dateKey);
            }

        } else {
            if (!SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey).isEmpty()) {
                sessions = SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey);
            } else {
                sessionErrorText.setVisibility(View.VISIBLE);
            }
        }

        // sessions is non-null here only when the cache held a non-empty list for this day.
        if (sessions != null && !sessions.isEmpty()) {
            String selectedTrackName = EcPreferencesManager.getInstance(getContext()).getSelectedTrackName();

            // With no saved track name the whole day is shown; with one, only sessions tagged with
            // that name are shown.
            if (!TextUtils.isEmpty(selectedTrackName)) {
                filterSession(sessions, selectedTrackName);
            }

            recyclerView.setVisibility(View.VISIBLE);

            sessionErrorText.setVisibility(View.GONE);

            // A new adapter on each pass makes the RecyclerView drop its old rows and bind the
            // current list from the first position.
            mSessionsListAdapter = new SessionsListAdapter(sessions, type, mCardBackroundColor, mAgendaType, mAppId);
            recyclerView.setAdapter(mSessionsListAdapter);
            // The listener from an earlier pass is replaced, not added to.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // swipe-to-refresh is only allowed while the list is scrolled to the top
                    int topRowVerticalPosition =
                            (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                    0 : recyclerView.getChildAt(0).getTop();
                    // Only a parent of type SessionsPagerFragment is toggled. For example, a first
                    // child at top 0 enables refresh, while one scrolled 40 px up reports -40 and
                    // disables it. With no children the value is 0, so an empty list leaves
                    // refresh enabled.
                    Fragment fragment = getParentFragment();
                    if (fragment instanceof SessionsPagerFragment)
                        ((SessionsPagerFragment) fragment).mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            dismissMaterialDialog();
        } else {
            recyclerView.setVisibility(View.GONE);
            dismissMaterialDialog();
        }
    }

    /**
     * Keeps each session with at least one non-empty tag name equal to selectedTrack, compared
     * case-sensitively with equals; sessions whose tag list is null or empty never match.
     */
    private void filterSession(List<SessionsListDto.Session> sessionList, String selectedTrack) {
        filteredSessions = new ArrayList<>();
        for (SessionsListDto.Session session : sessions) {
            if (session.tags != null && !session.tags.isEmpty()) {
                for (SessionsListDto.Track tag : session.tags) {
                    if (tag != null && tag.tagName != null && !TextUtils.isEmpty(tag.tagName)) {
                        if (tag.tagName.equals(selectedTrack)) {
                            filteredSessions.add(session);
                        }
                    }
                }
            }
        }
        sessions = filteredSessions;
        // The filtered list is published to the same SessionManager field that a row tap later
        // sets from the adapter's list.
        SessionManager.getInstance().mSessionList = sessions;
    }


    /**
     * Missing keys fall back to Bundle defaults: 0 for the ints and null for the strings.
     */
    private void extractArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mViewPagerPosition = bundle.getInt("month_position");
            mCardBackroundColor = bundle.getString("card_color");
            mAgendaType = bundle.getString("screen_type");
            mAppId = bundle.getString("appid");
            type = bundle.getInt(TYPE);
            dateKey = bundle.getString(DATE_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // displayData runs here as well as in onActivityCreated, so each return to the page
        // re-reads the cache and picks up a changed track selection.
        refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissMaterialDialog();
    }


    @Override
    public void refresh() {
        // Skips the pass once the fragment is no longer attached, since displayData needs a
        // context.
        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();
        }
    }
}
