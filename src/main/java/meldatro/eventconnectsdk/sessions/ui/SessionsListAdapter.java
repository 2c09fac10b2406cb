/*
 * Binds each session of a list into a card row of a RecyclerView and opens the session detail
 * screen when a row is tapped. The list, the official or unofficial type, card colour, agenda type
 * and app id are fixed at construction. onCreateViewHolder inflates one card layout and caches its
 * views in ViewHolder, and onBindViewHolder fills those views from the session at the bound
 * position. A tap stores the whole list in the SessionManager singleton before it starts
 * SessionDetailPagerActivity, so the detail screen pages through the same list the row came from.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

/**
 * Session Adpater class for displaying session list in recycler view
 */
public class SessionsListAdapter extends RecyclerView.Adapter<SessionsListAdapter.ViewHolder> {
    private static final String TAG = SessionsListAdapter.class.getSimpleName();
    /**
     * Held by reference as passed in; getItemCount and every bind index straight into it, so its
     * size must not change without the adapter being told.
     */
    private List<SessionsListDto.Session> sessionsListDtos;
    /**
     * {@link SessionMonthPagerAdapter#OFFICIAL_TYPE} marks the official session list, which hides the creator row in each card.
     */
    private int mSessionType;
    private String mCardsColor;
    private String mAgendaType;

    /**
     * Every row of one adapter shares the same type, colour, agenda type and app id, so a
     * different day or type needs a new adapter, which SessionsListFragment builds on each display
     * pass.
     */
    public SessionsListAdapter(List<SessionsListDto.Session> sessionsListDtos, int type, String cardBackgroundColor, String agendaType, String appId) {
        this.sessionsListDtos = sessionsListDtos;
        this.mSessionType = type;
        this.mCardsColor = cardBackgroundColor;
        this.mAgendaType = agendaType;
        this.mAppId = appId;
    }

    private String mAppId;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_session_list, parent, false);

        return new ViewHolder(v, mCardsColor, mAgendaType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // official sessions hide the creator details
        if (SessionMonthPagerAdapter.OFFICIAL_TYPE == mSessionType) {
            holder.layoutUserDetails.setVisibility(View.GONE);
        } else {
            holder.layoutUserDetails.setVisibility(View.VISIBLE);
        }
        holder.textView.setText(sessionsListDtos.get(position).sessionName);
        holder.descTextView.setCompleteText(sessionsListDtos.get(position).description, false);
        holder.locationTextView.setText(sessionsListDtos.get(position).location);
        // Joins the two time strings unconverted; for example startTime "10:00" and endTime
        // "11:30" give "10:00 to 11:30", while startTimeTextView gets only "10:00, " with its
        // trailing comma and space.
        holder.sessionTimeTextView.setText(String.format("%s to %s", sessionsListDtos.get(position).startTime, sessionsListDtos.get(position).endTime));
        holder.startTimeTextView.setText(String.format("%s, ", sessionsListDtos.get(position).startTime));
        holder.sessionCreatorNameTextView.setText(sessionsListDtos.get(position).createdBy);
        // Only the date goes through Utility.convertDateToString; the times are shown as stored.
        holder.mSessionDate.setText(Utility.convertDateToString(sessionsListDtos.get(position).startDate));

        // TextUtils.isEmpty is true for both null and "", so a session with no owner image gets a
        // default resource from EcUtility.getRandomProfileResource instead of a load through the
        // shared ImageCacheManager loader.
        if (!TextUtils.isEmpty(sessionsListDtos.get(position).ownerImage)) {
            holder.profileImageView.setImageUrl(sessionsListDtos.get(position).ownerImage, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
        } else {
            holder.profileImageView.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list does not travel in the intent; the detail screen relies on this
                // singleton field, and the "sessions_position" extra indexes into it, so both must
                // describe the same list. The extra keys "sessions_position" and "appid" match the
                // arguments that SessionsListPagerFragment.newInstance writes.
                SessionManager.getInstance().mSessionList = sessionsListDtos;
                Intent intent = new Intent(holder.itemView.getContext(), SessionDetailPagerActivity.class);
                intent.putExtra("sessions_position", position);
                intent.putExtra("session_id", sessionsListDtos.get(position).id);
                intent.putExtra("appid", mAppId);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sessionsListDtos.size();
    }

    /**
     * Holds the views of one card, found once by id when the holder is created, so binding does no
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ShowMoreShowLessTextViewUtil descTextView;
        public TextView locationTextView;
        public TextView sessionTimeTextView;
        public TextView startTimeTextView;
        public TextView sessionCreatorNameTextView;
        public CircularNetworkImageView profileImageView;
        LinearLayout layoutUserDetails;
        CardView sessionItemCardView;
        TextView sessionTimingsTextView;
        ImageLoader imageLoader;
        TextView mSessionDate;
        String mCardsColor;
        String agendaType;

        public ViewHolder(View v, String cardsColor, String agendaType) {
            super(v);
            mCardsColor = cardsColor;
            this.agendaType = agendaType;
            textView = (TextView) v.findViewById(R.id.session_title);
            descTextView = (ShowMoreShowLessTextViewUtil) v.findViewById(R.id.session_description);
            locationTextView = (TextView) v.findViewById(R.id.session_location);
            sessionTimeTextView = (TextView) v.findViewById(R.id.session_time);
            mSessionDate = (TextView) v.findViewById(R.id.sessionDate);
            startTimeTextView = (TextView) v.findViewById(R.id.start_time);
            sessionCreatorNameTextView = (TextView) v.findViewById(R.id.creator_name_txt);
            profileImageView = (CircularNetworkImageView) v.findViewById(R.id.profile_image);
            imageLoader = ImageCacheManager.getInstance(v.getContext()).getImageLoader();
            layoutUserDetails = (LinearLayout) v.findViewById(R.id.layout_user_details);
            sessionItemCardView = (CardView) v.findViewById(R.id.session_list_adapter_layout);
        }
    }
}
