/*
 * Shows the participants of one type in a searchable, pull-to-refresh list fetched through
 * HomeFeedManager. onCreateView reads the type argument before initViews, because the empty-state
 * texts depend on it. onActivityCreated then starts the first fetch if the network is up. A
 * successful non-empty response is kept in mAttendeeList and shown through a new adapter, and each
 * search keystroke builds a filtered list and sets another adapter. The host context must
 * implement FragmentCallBacks; onAttach casts it, and every adapter receives it for row taps.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.EmaxioBrandingDto;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.util.EmaxioUtils;
import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcUtility;
import meldatro.eventconnectsdk.util.PullDownToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsDetailFragment extends EcBaseFragment {

    private static final String TAG = ParticipantsDetailFragment.class.getSimpleName();
    private RecyclerView mParticipantsRecyclerView;
    private LinearLayout mLayoutErrorText;
    private TextView mErrorText;
    private TextView mErrorTextOne;
    private TextView mErrorTextTwo;
    private SearchView mSearchView;
    private TextView mParticipantTypeText;
    private ParticipantsDetailRecyclerViewAdapter mParticipantsDetailRecyclerViewAdapter;
    private String mParticipantsType;
    private FragmentCallBacks mFragmentCallBacks;
    /**
     * The full, unfiltered list from the last non-empty response. It is null until then, and
     * filterParticipants searches it.
     */
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    private PullDownToRefreshLayout mPullDownToRefreshLayout;
    private ProgressBar mProgressBar;
    private EmaxioBrandingDto mEmaxioBrandingDto;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.participants_detail_parent_layout, container, false);

        // Must run before initViews, which reads mParticipantsType for the empty-state texts.
        extractArguments();
        initViews(view);

        return view;
    }

    /**
     * Stores the type in the arguments bundle under the same key that extractArguments reads back.
     */
    public static ParticipantsDetailFragment getInstance(String participantsType) {
        Bundle args = new Bundle();
        args.putString("participants_type", participantsType);
        ParticipantsDetailFragment participantsDetailFragment = new ParticipantsDetailFragment();
        participantsDetailFragment.setArguments(args);
        return participantsDetailFragment;
    }

    private void initViews(View view) {
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        mErrorTextOne = (TextView) view.findViewById(R.id.no_member_found_error_text);
        mErrorTextTwo = (TextView) view.findViewById(R.id.no_member_found_error_text_two);
        mLayoutErrorText = (LinearLayout) view.findViewById(R.id.people_not_found_error_layout);
        mParticipantsRecyclerView = (RecyclerView) view.findViewById(R.id.participants_detail_recyclerview);
        mParticipantTypeText = (TextView) view.findViewById(R.id.participant_type_header_name_txt);
        mPullDownToRefreshLayout = (PullDownToRefreshLayout) view.findViewById(R.id.pull_down_to_refresh);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mParticipantsRecyclerView.setLayoutManager(linearLayoutManager);

        mSearchView = (SearchView) view.findViewById(R.id.search_view_participants);
        // Keeps the search field expanded instead of collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Every change, including clearing the text, filters the full list again. An empty
                // query matches every non-empty name.
                filterParticipants(s);
                return true;
            }
        });

        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchParticipantsDetails();
            }
        });

        // For example, type "speakers" makes the second line read "No one here right now! Add
        // speakers to see".
        if (!TextUtils.isEmpty(mParticipantsType)) {
            mErrorTextOne.setText(EmaxioUtils.getEmptyParticipantsText(mParticipantsType));
            mErrorTextTwo.setText("No one here right now! Add " + mParticipantsType + " to see");
        } else {
            mErrorTextOne.setText(R.string.no_participants_found);
        }

        // Reads templateId from the current theme and falls back to 1 when the theme does not set
        // it. The adapters use the template-two layouts only for the value 2.
        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(R.styleable.EmaxioCustomizationStyle);
        mEmaxioBrandingDto = new EmaxioBrandingDto();
        mEmaxioBrandingDto.templateId = typedArray.getInteger(R.styleable.EmaxioCustomizationStyle_templateId, 1);
        // Releases the TypedArray once the value is read, as TypedArray requires.
        typedArray.recycle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No fetch is made without a network; the toast and the hidden progress bar are the only
        // feedback, and a pull to refresh can try again.
        if (Utility.isNetworkAvailable(getContext())) {
            fetchParticipantsDetails();
        } else {
            EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParticipantsType = bundle.getString("participants_type");
        }
    }

    private void fetchParticipantsDetails() {

        // Stops the pull spinner as soon as a request starts, so the spinner does not stay up
        // while the request runs.
        mPullDownToRefreshLayout.setRefreshing(false);

        HomeFeedManager.getInstance().fetchParticipantsDetailsFromUrl(getContext(), mParticipantsType, new Callback<ParticipantsDetailsResponseDto>() {
            @Override
            public void onSuccess(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {

                // A null or empty attendee list shows the empty layout and hides the search box.
                // mAttendeeList is left as it was, so a later search still filters the previous
                // results.
                if (getActivity() == null || participantsDetailsResponseDto.attendee == null || participantsDetailsResponseDto.attendee.isEmpty()) {

                    mProgressBar.setVisibility(View.GONE);
                    mSearchView.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.GONE);
                    mLayoutErrorText.setVisibility(View.VISIBLE);
                    mPullDownToRefreshLayout.setRefreshing(false);

                } else {

                    // The full list is kept for filterParticipants, and the same list instance goes
                    // to the adapter.
                    mAttendeeList = participantsDetailsResponseDto.attendee;
                    displayData(participantsDetailsResponseDto);

                }
            }

            @Override
            public void onError(MeldatroError error) {
                // Once the fragment has no activity, an error is ignored.
                if (getActivity() == null) {
                    return;
                } else {
                    // On error every content view and the empty layout are hidden, and no message
                    // is shown.
                    mProgressBar.setVisibility(View.GONE);
                    mSearchView.setVisibility(View.GONE);
                    mParticipantsRecyclerView.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.GONE);
                    mLayoutErrorText.setVisibility(View.GONE);
                    mPullDownToRefreshLayout.setRefreshing(false);
                    mParticipantTypeText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a new adapter on every successful fetch instead of updating the old one.
     */
    private void displayData(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {

        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mLayoutErrorText.setVisibility(View.GONE);
        mParticipantsRecyclerView.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.VISIBLE);
        mParticipantTypeText.setVisibility(View.GONE);

        // The adapter gets the same list object that mAttendeeList holds.
        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(participantsDetailsResponseDto.attendee, mFragmentCallBacks, mEmaxioBrandingDto);
        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);

    }

    /**
     * Matches the query case-insensitively as a substring of each trimmed attendee name. For
     * example, query "An" becomes "an" and matches " Anna " (trimmed to "anna") but not "Bob".
     * Names that are empty after trimming are skipped. Matches go into a new list, so
     * mAttendeeList keeps the full set.
     */
    private void filterParticipants(String query) {

        List<ParticipantsDetailsResponseDto.Attendee> filteredAttendees = new ArrayList<>();

        if (mAttendeeList != null && !mAttendeeList.isEmpty()) {
            for (ParticipantsDetailsResponseDto.Attendee attendee : mAttendeeList) {

                String name = attendee.attendeeName;
                name = name.trim().toLowerCase();

                if (!TextUtils.isEmpty(name) && name.contains(query.toLowerCase()))
                    filteredAttendees.add(attendee);
            }
        } else {
            // With no loaded list the search reports failure and hides the list, though an empty
            // adapter is still set below.
            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            mParticipantsRecyclerView.setVisibility(View.GONE);
        }

        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(filteredAttendees, mFragmentCallBacks, mEmaxioBrandingDto);
        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);

    }

    @Override
    public void refresh() {
        fetchParticipantsDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement FragmentCallBacks.
        mFragmentCallBacks = (FragmentCallBacks) context;
    }

    @Override
    public void onDetach() {

        // Releases the host reference, the adapter and the list view when the fragment leaves its
        // activity.
        mFragmentCallBacks = null;
        mParticipantsDetailRecyclerViewAdapter = null;
        mParticipantsRecyclerView = null;
        super.onDetach();
    }

    /**
     * Implemented by the host activity, which receives the profile id stored in the tapped row's
     * tag.
     */
    public interface FragmentCallBacks {
        void onViewParticipantItemClick(String profileId);
    }
}
