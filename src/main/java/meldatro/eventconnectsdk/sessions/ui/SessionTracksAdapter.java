/*
 * Binds a list of track tags to card rows in a RecyclerView and reports a tapped row's tag name
 * and color to a callback. onBindViewHolder writes the name and color into view tags, and the
 * click listener, set once per holder in its constructor, reads them back. The callback therefore
 * gets the values of the row currently bound to that holder.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.List;

public class SessionTracksAdapter extends RecyclerView.Adapter<SessionTracksAdapter.TracksViewHolder> {

    private static  final String TAG = SessionTracksAdapter.class.getSimpleName();
    /**
     * Kept as the list passed in; binding and getItemCount read it directly, so its contents
     * decide the rows.
     */
    List<SessionTracksDto.Tags> mTracksList;
    private SessionTracksFragment.FragmentCallbacks mListItemClickListener;

    public SessionTracksAdapter(List<SessionTracksDto.Tags> tracksList, SessionTracksFragment.FragmentCallbacks listItemClickListener) {
        this.mTracksList = tracksList;
        mListItemClickListener = listItemClickListener;
    }

    @Override
    public TracksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_track, parent, false);
        return new TracksViewHolder(view,mListItemClickListener);
    }

    @Override
    public void onBindViewHolder(TracksViewHolder holder, int position) {
        SessionTracksDto.Tags tracksItem = mTracksList.get(position);
        // The click handler reads these tags at click time. They must be set on every bind,
        // because holders are recycled across positions.
        holder.itemView.setTag(tracksItem.tagName);
        holder.cardView.setTag(R.id.card_view_event_details,tracksItem.trackerBackgroundColor);
        holder.trackName.setText(tracksItem.tagName);

        // The date block and card color are applied only when day, month-and-year and color are
        // all non-empty, as with the entry "28", "Nov 2016", "#0096D3". If any of them is missing,
        // the block is hidden. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        if (tracksItem.tracksItemDay != null && !TextUtils.isEmpty(tracksItem.tracksItemDay)
                && !TextUtils.isEmpty(tracksItem.tracksItemMonthAndYear)
                && !TextUtils.isEmpty(tracksItem.trackerBackgroundColor)) {

            holder.dateAndMonthLayout.setVisibility(View.VISIBLE);
            holder.trackerDate.setText(tracksItem.tracksItemDay);
            holder.trackerMonthText.setText(tracksItem.tracksItemMonthAndYear);
            holder.cardView.setCardBackgroundColor(Color.parseColor(tracksItem.trackerBackgroundColor));
        }else {
            holder.dateAndMonthLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mTracksList.size();
    }

    public static class TracksViewHolder extends RecyclerView.ViewHolder {

        TextView trackName;
        TextView trackerDate;
        TextView trackerMonthText;
        LinearLayout dateAndMonthLayout;
        CardView cardView;

        /**
         * The callback is captured once per holder, so a holder keeps the reference it was created
         * with even after the fragment clears its own field.
         */
        public TracksViewHolder(View itemView,final SessionTracksFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            trackName = (TextView)itemView.findViewById(R.id.track_txt_view);
            trackerDate = (TextView)itemView.findViewById(R.id.date_text);
            trackerMonthText = (TextView)itemView.findViewById(R.id.month_n_year_text);
            cardView = (CardView)itemView.findViewById(R.id.card_view_event_details);
            dateAndMonthLayout = (LinearLayout)itemView.findViewById(R.id.month_date_layout);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both tags are read from the clicked view v and cast to String. The plain tag
                    // holds the track name set in onBindViewHolder.
                    fragmentCallbacks.onTackSelected((String)v.getTag(),(String)v.getTag(R.id.card_view_event_details));
                }
            });
        }
    }


}
