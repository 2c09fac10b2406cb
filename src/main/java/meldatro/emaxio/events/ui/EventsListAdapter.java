/*
 * RecyclerView adapter that shows each event as a row with its name and a network image, and
 * passes the tapped row's event to the selection listener. The list and listener are given once at
 * construction and shared with every holder. The adapter never copies or alters the list, so the
 * caller's list instance is what gets shown.
 */
package meldatro.emaxio.events.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.events.io.EventsListDto;

import java.util.List;

public class EventsListAdapter extends RecyclerView.Adapter<EventsListAdapter.EventsListHolder> {

    private List<EventsListDto.Events> eventsList;
    private EventsListFragment.onEventSelected onEventSelectedListener;

    public EventsListAdapter(List<EventsListDto.Events> eventsList, EventsListFragment.onEventSelected onEventSelectedListener) {
        this.eventsList = eventsList;
        this.onEventSelectedListener = onEventSelectedListener;
    }

    public static class EventsListHolder extends RecyclerView.ViewHolder {
        TextView eventNameTxtView;
        NetworkImageView eventImageView;

        /**
         * The click handler reads the holder's adapter position at the moment of the click, so a
         * recycled holder reports whichever event is bound to it then.
         */
        public EventsListHolder(View itemView, final EventsListFragment.onEventSelected onEventSelectedListener, final List<EventsListDto.Events> eventsList) {
            super(itemView);
            eventNameTxtView = (TextView) itemView.findViewById(R.id.event_title);
            eventImageView = (NetworkImageView) itemView.findViewById(R.id.event_list_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEventSelectedListener.onEventSelected(eventsList.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public EventsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_multiple_events_layout, parent, false);
        // The holder gets the same list and listener references that the adapter holds.
        return new EventsListHolder(view, onEventSelectedListener, eventsList);
    }

    @Override
    public void onBindViewHolder(EventsListHolder holder, int position) {
        holder.eventNameTxtView.setText(eventsList.get(position).name);
        // The image loader comes from the shared ImageCacheManager; calling setImageUrl on a
        // recycled view replaces that view's earlier image request.
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader();
        holder.eventImageView.setImageUrl(eventsList.get(position).listingImage, imageLoader);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which covers a response that has no "events" key.
        return eventsList == null ? 0 : eventsList.size();
    }

}
