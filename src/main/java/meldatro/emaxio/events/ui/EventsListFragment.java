/*
 * Fragment that shows the downloaded events and passes the user's choice to its host activity.
 * Once the activity is created, it starts EventsManager.downloadMultipleEvents. On success it
 * hides the progress bar and installs a vertical list backed by an EventsListAdapter; on error it
 * hides the bar and shows a toast. The host activity must implement onEventSelected, because
 * onAttach casts it to that interface, and the reference is cleared again on detach.
 */
package meldatro.emaxio.events.ui;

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
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.events.EventsManager;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcUtility;

public class EventsListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public static final String TAG = EventsListFragment.class.getSimpleName();
    public static EventsListFragment newInstance() {

        return new EventsListFragment();
    }

    public ProgressBar progressBar;

    public EventsListFragment() {

    }

    /**
     * Implemented by the host activity, which receives the event behind the tapped row.
     */
    public interface onEventSelected {
        public void onEventSelected(EventsListDto.Events events);
    }

    public onEventSelected onEventSelectedListener;

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_list_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.events_list_recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new download starts each time onActivityCreated runs, including after the fragment is
        // recreated.
        EventsManager.getInstance().downloadMultipleEvents(getContext(), new Callback<EventsListDto>() {
            @Override
            public void onSuccess(EventsListDto eventsListDto) {
                Log.d(TAG, "status==" + eventsListDto.status);
                Log.d(TAG, "status==" + eventsListDto.message);
                progressBar.setVisibility(View.GONE);
                // The layout manager and adapter are set only on success, so until then the
                // RecyclerView has neither and draws nothing.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The listener's value is read when the response arrives and handed to the
                // adapter, which keeps that reference from then on.
                recyclerView.setAdapter(new EventsListAdapter(eventsListDto.events, onEventSelectedListener));
            }

            // Receives the MeldatroError built by EventsManager. The getActivity() check below
            // skips view and resource work once the fragment has left its activity.
            @Override
            public void onError(MeldatroError error) {
                // The bar stops and the user is told that the list could not load.
                if (getActivity() != null) {
                    progressBar.setVisibility(View.GONE);
                    EcUtility.createToastMessage(getContext(), getString(R.string.could_not_load));
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity does not implement onEventSelected.
        onEventSelectedListener = (EventsListFragment.onEventSelected) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referencing the activity after detach; any adapter built
        // earlier still holds its own copy of the reference.
        onEventSelectedListener = null;
    }

}
