/*
 * Shows the participant list in a RecyclerView. onCreateView sets up the list and the empty-text
 * label, then refresh() posts the event id and, on reply, puts a new adapter over the returned
 * attendees. The adapter binds each attendee to a row and keeps the profile id as the row's tag,
 * which the row's click listener reads to open ViewProfileActivity. onDetach cancels requests
 * carrying TAG, and both listeners skip replies that arrive once the fragment has no activity.
 */
package meldatro.eventconnectsdk.participants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.normelor.common_dto.BaseRequestDto;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.participants.io.ParticipantsConnectionManager;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantsListDto;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

/**
 * Lists every participant of the event, of any type; a tap opens the participant's profile.
 */
public class ParticipantsListFragment extends EcBaseFragment {

    private static final String TAG = ParticipantsListFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private TextView mEmptyText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sdk_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEmptyText = (TextView) view.findViewById(R.id.list_empty_text);
        mEmptyText.setText(R.string.no_participants_found);
        // The first load runs on every view creation.
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        // Only the event id is sent, with no access token.
        BaseRequestDto request = new BaseRequestDto();
        request.eventId = EcPreferencesManager.getInstance(getContext()).getEventId();
        displayDialog();
        new ParticipantsConnectionManager().fetchParticipants(getContext(), new Gson().toJson(request), new Response.Listener<ParticipantsListDto>() {
            @Override
            public void onResponse(ParticipantsListDto response) {
                // Replies after the fragment has lost its activity are ignored, dialog included.
                if (getActivity() != null) {
                    dismissDialog();
                    // Each reply gets a new adapter, replacing the old list wholesale.
                    mRecyclerView.setAdapter(new ParticipantsAdapter(response.attendee));
                    // The empty label shows only for an empty attendee list; otherwise it is
                    // hidden again.
                    mEmptyText.setVisibility(response.attendee.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    dismissDialog();
                    // On failure the previous list and empty label stay as they were.
                    EcUtility.createToastMessage(getContext(), getString(R.string.no_internet_connection));
                }
            }
        }, TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels requests tagged TAG so their listeners are not left running for a detached
        // fragment.
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
    }

    private static class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ViewHolder> {

        /**
         * The reply's list itself, not a copy; rows follow its order.
         */
        private final List<ParticipantsListDto.Attendee> mAttendees;

        ParticipantsAdapter(List<ParticipantsListDto.Attendee> attendees) {
            mAttendees = attendees;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_detail_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ParticipantsListDto.Attendee attendee = mAttendees.get(position);
            holder.name.setText(attendee.attendeeName);
            holder.summary.setText(attendee.summary);
            // The default image is set before the URL, so it shows while the image loads or when
            // the URL is empty.
            holder.image.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            holder.image.setImageUrl(attendee.image, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            // Holders are reused, so the tag is set on every bind; the click listener reads it at
            // tap time and so gets the attendee now in the row.
            holder.itemView.setTag(attendee.profileId);
        }

        @Override
        public int getItemCount() {
            return mAttendees.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name, summary;
            final CircularNetworkImageView image;

            ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.participants_type_name);
                summary = (TextView) itemView.findViewById(R.id.summary);
                image = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
                // Made once per holder; it keeps no attendee of its own.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ViewProfileActivity.class);
                        // The profile id goes under the literal key account_id, with the source
                        // marking the participants screen.
                        intent.putExtra("account_id", (String) v.getTag());
                        intent.putExtra(EcConstants.IntentKeys.SOURCE, EcConstants.IntentKeys.FROM_PARTICIPANT_PROFILE_SCREEN);
                        v.getContext().startActivity(intent);
                    }
                });
            }
        }
    }
}
