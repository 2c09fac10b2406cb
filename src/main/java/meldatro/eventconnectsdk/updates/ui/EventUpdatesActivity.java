/*
 * onCreate inflates the list into the base activity's fragment_container and starts one request.
 * The success listener installs a new UpdatesAdapter over the reply's list and shows the empty
 * text only when that list is empty. A failure shows a toast and leaves the list blank. Requests
 * carry TAG so onDestroy can cancel one still pending. Each card's link button reads its URL from
 * the view tag set at bind time, so the one listener made per holder serves every position the
 * holder is recycled for.
 */
package meldatro.eventconnectsdk.updates.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.normelor.common_dto.BaseRequestDto;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.EcBaseManager;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.updates.io.EventUpdatesConnectionManager;
import meldatro.eventconnectsdk.updates.io.dto.EventUpdatesDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

/**
 * Lists the event's updates, each with its picture and a button for its link. Opened from the
 * menu and from a push notification; back goes to the home screen.
 */
public class EventUpdatesActivity extends EcBaseActivity {

    private static final String TAG = EventUpdatesActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private TextView mEmptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle(getString(R.string.event_updates));
        showBackButton(true);
        // Inflating with a root attaches the list layout to fragment_container and returns that
        // container, so the lookups below search inside it.
        View view = getLayoutInflater().inflate(R.layout.fragment_sdk_list, (ViewGroup) findViewById(R.id.fragment_container));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEmptyText = (TextView) view.findViewById(R.id.list_empty_text);
        mEmptyText.setText(R.string.no_updates_found);
        fetchUpdates();
    }

    private void fetchUpdates() {
        // The body carries only the event id and access token stored in preferences.
        BaseRequestDto request = new BaseRequestDto();
        request.eventId = EcPreferencesManager.getInstance(this).getEventId();
        request.accessToken = EcPreferencesManager.getInstance(this).getAccessToken();
        new EventUpdatesConnectionManager().fetchEventUpdates(this, new Gson().toJson(request), new Response.Listener<EventUpdatesDto>() {
            @Override
            public void onResponse(EventUpdatesDto response) {
                // A new adapter per reply replaces the whole list instead of updating it in place.
                mRecyclerView.setAdapter(new UpdatesAdapter(response.updates));
                mEmptyText.setVisibility(response.updates.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error, whatever its cause, shows the same no-connection message.
                EcUtility.createToastMessage(getApplicationContext(), getString(R.string.no_internet_connection));
            }
        }, TAG);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps a late reply from reaching the views of a
        // destroyed activity.
        VolleyManager.getInstance(this).cancelRequest(TAG);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity does not finish itself here; back
        // instead asks the app callback to open the feed screen, with an empty string argument.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchFeedScreen(getApplicationContext(), "");
    }

    private static class UpdatesAdapter extends RecyclerView.Adapter<UpdatesAdapter.ViewHolder> {

        /**
         * Holds the reply's list itself; getItemCount and binding read it directly.
         */
        private final List<EventUpdatesDto.Update> mUpdates;

        UpdatesAdapter(List<EventUpdatesDto.Update> updates) {
            mUpdates = updates;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_update_card_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            EventUpdatesDto.Update update = mUpdates.get(position);
            holder.description.setText(update.description);
            holder.url.setText(update.updateUrl);
            // Visibility is set on every bind because holders are recycled: a card without a
            // picture must hide an image view that an earlier card made visible, and the reverse.
            holder.image.setVisibility(TextUtils.isEmpty(update.imageUrl) ? View.GONE : View.VISIBLE);
            holder.image.setImageUrl(update.imageUrl, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            holder.button.setVisibility(TextUtils.isEmpty(update.updateUrl) ? View.GONE : View.VISIBLE);
            // The URL rides on the view tag so the click listener made once in the ViewHolder
            // always opens the link of the card currently bound.
            holder.button.setTag(update.updateUrl);
        }

        @Override
        public int getItemCount() {
            return mUpdates.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView description, url;
            final NetworkImageView image;
            final View button;

            ViewHolder(final View itemView) {
                super(itemView);
                // The header text of the shared card layout is hidden on every card of this
                // screen.
                itemView.findViewById(R.id.event_updates_header_text).setVisibility(View.GONE);
                description = (TextView) itemView.findViewById(R.id.event_updates_title_txt);
                url = (TextView) itemView.findViewById(R.id.event_updates_notifications_url);
                image = (NetworkImageView) itemView.findViewById(R.id.event_updates_event_images);
                button = itemView.findViewById(R.id.notification_url_btn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is hidden when updateUrl is empty, so a tap always comes with
                        // a URL to open with ACTION_VIEW.
                        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag())));
                    }
                });
            }
        }
    }
}
