/*
 * Turns each item in HomeFeedManager's list into a card in the home feed RecyclerView.
 * getItemViewType picks a card type from the item's runtime class, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the holder. Its data comes from the item,
 * the ConfigManager config and HomeFeedManager state. The item count and types are read live from
 * the manager, but onBindViewHolder reads items from the list given to the constructor, so the two
 * must be the same list for positions to line up. Clicks go to the host through FragmentCallbacks,
 * or straight to a browser intent.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.SwipeCardDto;
import meldatro.emaxio.feed.ui.customViews.ParticipantsCustomView;
import meldatro.eventconnectsdk.util.EcConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one card per feed item, with a view type from EcConstants.FeedTypes chosen from the item's
 * class: FEATURES_CARD navigation menu, EVENT_DETAILS_CARD event details, EVENT_UPDATES_CARD event
 * update, PARTCIPANTS_CARD participants, SPONSORS_CARD swipe card.
 */
public class HomeFeedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = HomeFeedRecyclerViewAdapter.class.getSimpleName();

    /**
     * A raw List of mixed item types, where each element's class decides its card. The casts in
     * onBindViewHolder depend on getItemViewType classifying the item the same way.
     */
    private List homeFeedItems;

    private HomeFeedFragment.FragmentCallbacks fragmentCallbacks;

    private FeedColorsDto mFeedColorsDto;

    /**
     * Keeps the given list by reference. The fragment passes HomeFeedManager.homeFeedItems here.
     */
    public HomeFeedRecyclerViewAdapter(final List items, final HomeFeedFragment.FragmentCallbacks fragmentCallbacks, final FeedColorsDto feedColorsDto) {
        this.homeFeedItems = items;
        this.fragmentCallbacks = fragmentCallbacks;
        this.mFeedColorsDto = feedColorsDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // Only the event details holder gets fragmentCallbacks, because its two buttons call
            // the host.
            case EcConstants.FeedTypes.EVENT_DETAILS_CARD:
                View eventDetailsCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_details_card_layout, parent, false);
                viewHolder = new EventDetailsViewHolder(eventDetailsCard, fragmentCallbacks, mFeedColorsDto);
                break;
            case EcConstants.FeedTypes.EVENT_UPDATES_CARD:
                View viewEventUpdates = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_update_card_layout, parent, false);
                viewHolder = new EventUpdatesViewHolder(viewEventUpdates, mFeedColorsDto);
                break;
            case EcConstants.FeedTypes.FEATURES_CARD:
                View viewNavigation = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_parent_layout, parent, false);
                viewHolder = new NavigationMenuViewHolder(viewNavigation, mFeedColorsDto);
                break;
            case EcConstants.FeedTypes.PARTCIPANTS_CARD:
                View participantsCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_parent_layout, parent, false);
                viewHolder = new ParticipantsViewHolder(participantsCard, mFeedColorsDto);
                break;
            case EcConstants.FeedTypes.SPONSORS_CARD:
                View sponsorersCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swipe_holder, parent, false);
                viewHolder = new SponsoreresViewHolder(sponsorersCard);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The type is worked out again from the item's class, so each case below casts the holder
        // to the same class that onCreateViewHolder made for this type.
        final int itemViewType = getItemViewType(position);
        Log.d(TAG, "" + itemViewType);
        Log.d(TAG, "position" + position);

        switch (itemViewType) {

            case EcConstants.FeedTypes.EVENT_DETAILS_CARD:
                ConfigManager configManager = ConfigManager.getInstance();
                String ticketEventId;
                HomeFeedResponseDto.EventDetails eventDetailsResponseDto = getEventDetails(position);
                String largeImageUrl = eventDetailsResponseDto.largeImage;
                // Carousel mode needs three things: a config map, an "eventDetailsCard" entry, and
                // a carouselImageSlider value equal to "enabled". If any is missing, the card
                // falls back to the single large image. Calling "enabled".equals means a null flag
                // simply fails the test.
                if (configManager.mEventAppConfig.eventConfigMap != null && configManager.mEventAppConfig.eventConfigMap.get("eventDetailsCard") != null
                        && "enabled".equals(configManager.mEventAppConfig.eventConfigMap.get("eventDetailsCard").carouselImageSlider)) {
                    ((EventDetailsViewHolder) holder).eventListImage.setVisibility(View.GONE);
                    // In carousel mode only the big image is hidden, and the pager gets an adapter
                    // over the item's imagesList.
                    CarouselImageViewPagerAdapter carouselImageViewPagerAdapter = new CarouselImageViewPagerAdapter(eventDetailsResponseDto.imagesList);
                    ((EventDetailsViewHolder) holder).viewPager.setAdapter(carouselImageViewPagerAdapter);
                } else {
                    ((EventDetailsViewHolder) holder).eventListImage.setVisibility(View.VISIBLE);
                    ((EventDetailsViewHolder) holder).eventListImage.setImageUrl(largeImageUrl, ImageCacheManager.getInstance(holder.itemView.getContext().getApplicationContext()).getImageLoader());
                }
                // The id sent by both buttons comes from the "enableTicket" config entry, not from
                // the feed item. Without that entry the buttons send a null id.
                ticketEventId = configManager.mEventAppConfig.eventConfigMap != null && configManager.mEventAppConfig.eventConfigMap.get("enableTicket") != null
                        ? configManager.mEventAppConfig.eventConfigMap.get("enableTicket").eventId : null;
                ((EventDetailsViewHolder) holder).setEventid(ticketEventId);
                ((EventDetailsViewHolder) holder).eventTitle.setText(eventDetailsResponseDto.title);
                break;
            case EcConstants.FeedTypes.EVENT_UPDATES_CARD:
                HomeFeedResponseDto.EventUpdates eventUpdates = getEventUpdates(position);
                ((EventUpdatesViewHolder) holder).eventUpdatesText.setText(eventUpdates.description);
                ((EventUpdatesViewHolder) holder).urlNotificationText.setText(eventUpdates.updateUrl);

                // Visibility is set in both branches because holders are recycled. A holder that
                // showed an image for one item must hide it when bound to an item without one.
                if (!TextUtils.isEmpty(eventUpdates.imageUrl)) {
                    ((EventUpdatesViewHolder) holder).eventImage.setVisibility(View.VISIBLE);
                    ((EventUpdatesViewHolder) holder).eventImage.setImageUrl(eventUpdates.imageUrl, ((EventUpdatesViewHolder) holder).imageLoader);
                }else{
                    ((EventUpdatesViewHolder) holder).eventImage.setVisibility(View.GONE);
                }
                // The URL rides on the button's tag, keyed by the button's own id, and the click
                // listener in EventUpdatesViewHolder reads it back. An empty URL hides the button,
                // so an old tag left on it cannot be clicked.
                if (!TextUtils.isEmpty(eventUpdates.updateUrl)) {
                    ((EventUpdatesViewHolder) holder).notificationUrlButton.setVisibility(View.VISIBLE);
                    ((EventUpdatesViewHolder) holder).notificationUrlButton.setTag(R.id.notification_url_btn, eventUpdates.updateUrl);
                }else{
                    ((EventUpdatesViewHolder) holder).notificationUrlButton.setVisibility(View.GONE);
                }
                break;
            case EcConstants.FeedTypes.FEATURES_CARD:
                // Lays out four menu items per row. Each bind makes a new layout manager and a new
                // adapter, and builds the menu list with the holder's context.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 4, GridLayoutManager.VERTICAL, false);
                ((NavigationMenuViewHolder) holder).recyclerViewNavMenu.setLayoutManager(gridLayoutManager);
                NavigationMenuAdapter navigationMenuAdapter = new NavigationMenuAdapter(HomeFeedManager.getInstance().getMenutemList(holder.itemView.getContext()), fragmentCallbacks, mFeedColorsDto);
                ((NavigationMenuViewHolder) holder).recyclerViewNavMenu.setAdapter(navigationMenuAdapter);
                break;
            case EcConstants.FeedTypes.PARTCIPANTS_CARD:
                ((ParticipantsViewHolder) holder).participantsCustomView.setupParticipantViews(HomeFeedManager.getInstance().mFeedResponseDto.participantTypes);
                break;
            case EcConstants.FeedTypes.SPONSORS_CARD:
                // Each swipe card gets its own container id so its fragment can be placed into it
                int layoutId = position + 1;
                ((SponsoreresViewHolder) holder).frameLayout.setId(layoutId);
                SwipeCardDto swipeCardDto = (SwipeCardDto) homeFeedItems.get(position);
                // The container id is position + 1; for example, position 0 gives id 1 and
                // position 2 gives id 3. FragmentHelper puts a SwipingPagerFragment into that
                // container, built from the item's categoryId, alias and type. The holder's
                // context is cast to FragmentActivity, so the list must be shown inside one.
                FragmentHelper.replaceContentFragment((FragmentActivity) holder.itemView.getContext(), layoutId, SwipingPagerFragment.newInstance(swipeCardDto.categoryId, swipeCardDto.alias, swipeCardDto.type));
                break;
        }

    }

    /**
     * These helpers cast without checking. If the item at the position is of another class, a
     * ClassCastException is thrown.
     */
    private HomeFeedResponseDto.EventDetails getEventDetails(final int position) {
        return (HomeFeedResponseDto.EventDetails) homeFeedItems.get(position);
    }

    private HomeFeedResponseDto.EventUpdates getEventUpdates(final int position) {
        return (HomeFeedResponseDto.EventUpdates) homeFeedItems.get(position);
    }

    private HomeFeedResponseDto.ParticipantTypes getParticipants(final int position) {
        return (HomeFeedResponseDto.ParticipantTypes) homeFeedItems.get(position);
    }

    @Override
    public int getItemCount() {
        // The count is the manager's current list size, not the size of the list given to the
        // constructor.
        Log.d(TAG, "" + HomeFeedManager.getInstance().getHomeFeedlistSize());
        return HomeFeedManager.getInstance().getHomeFeedlistSize();
    }

    @Override
    public int getItemViewType(final int position) {
        int viewType;
        // This local list hides the field of the same name and is fetched from the manager on
        // every call.
        List homeFeedItems = HomeFeedManager.getInstance().homeFeedItems;
        Object object = homeFeedItems.get(position);

        // The checks run in this order, so an item of several matching classes gets the first type
        // that matches. Any ArrayList counts as a participants card, and anything else gets 0.
        if (object instanceof AppFeaturesCardDto) {
            viewType = EcConstants.FeedTypes.FEATURES_CARD;
        } else if (object instanceof HomeFeedResponseDto.EventUpdates) {
            viewType = EcConstants.FeedTypes.EVENT_UPDATES_CARD;
        } else if (object instanceof HomeFeedResponseDto.EventDetails) {
            viewType = EcConstants.FeedTypes.EVENT_DETAILS_CARD;
        } else if (object instanceof SwipeCardDto) {
            viewType = EcConstants.FeedTypes.SPONSORS_CARD;
        } else if (object instanceof ArrayList) {
            viewType = EcConstants.FeedTypes.PARTCIPANTS_CARD;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    /**
     * Holds the grid RecyclerView for the features menu. Its layout manager and adapter are
     * attached in onBindViewHolder, not here.
     */
    public static class NavigationMenuViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerViewNavMenu;
        public CardView navigationMenuCardView;
        public TextView navigationHeaderText;


        public NavigationMenuViewHolder(final View itemView, final FeedColorsDto feedColorsDto) {
            super(itemView);
            recyclerViewNavMenu = (RecyclerView) itemView.findViewById(R.id.recycler_view_nav_menu);
            navigationHeaderText = (TextView) itemView.findViewById(R.id.navigation_header_text);
            navigationMenuCardView = (CardView) itemView.findViewById(R.id.navigation_menu_card);
            // Puts the navigation icon at the start of the header text.
            navigationHeaderText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.ic_navigation), null, null, null);
        }
    }

    public static class EventDetailsViewHolder extends RecyclerView.ViewHolder {

        public CardView cardViewEventDetails;
        public NetworkImageView eventListImage;
        public Button viewDetails;
        public Button buyTickets;
        public TextView eventTitle;
        public ViewPager viewPager;

        /**
         * The id that both buttons send to the host. Every event details bind sets it through
         * setEventid, so a recycled holder sends the id from its latest bind.
         */
        public String eventId;

        public EventDetailsViewHolder(final View itemView, final HomeFeedFragment.FragmentCallbacks fragmentCallbacks, final FeedColorsDto feedColorsDto) {

            super(itemView);
            eventListImage = (NetworkImageView) itemView.findViewById(R.id.event_big_image);
            viewDetails = (Button) itemView.findViewById(R.id.view_details);
            buyTickets = (Button) itemView.findViewById(R.id.buy_tickets);
            eventTitle = (TextView) itemView.findViewById(R.id.event_list_title);
            cardViewEventDetails = (CardView) itemView.findViewById(R.id.card_view_event_details);
            viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            // The listeners are attached once per holder and read the eventId field at click time
            // instead of capturing a value. That is what keeps them correct after the holder is
            // rebound.
            viewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onViewDetailsClicked(eventId);
                }
            });
            buyTickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onBuyButtonClicked(eventId);
                }
            });
        }

        public void setEventid(String eventId) {
            this.eventId = eventId;
        }
    }

    public static class EventUpdatesViewHolder extends RecyclerView.ViewHolder {

        public TextView eventUpdatesText;
        public NetworkImageView eventImage;
        public TextView urlNotificationText;
        public Button notificationUrlButton;
        public ImageLoader imageLoader;
        TextView updatesHeaderText;

        public EventUpdatesViewHolder(final View itemView, final FeedColorsDto feedColorsDto) {
            super(itemView);
            eventUpdatesText = (TextView) itemView.findViewById(R.id.event_updates_title_txt);
            eventImage = (NetworkImageView) itemView.findViewById(R.id.event_updates_event_images);
            urlNotificationText = (TextView) itemView.findViewById(R.id.event_updates_notifications_url);
            // The image loader comes from ImageCacheManager for this view's context, and
            // onBindViewHolder reuses it for every image bound to this holder.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            notificationUrlButton = (Button) itemView.findViewById(R.id.notification_url_btn);
            updatesHeaderText = (TextView) itemView.findViewById(R.id.event_updates_header_text);


            notificationUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // onBindViewHolder stored the URL under the button's own id, and the button is
                    // only visible when that URL was non-empty.
                    String url = (String) v.getTag(R.id.notification_url_btn);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    // Starts the activity that handles ACTION_VIEW for the URL, from the item
                    // view's context.
                    itemView.getContext().startActivity(browserIntent);
                }
            });
        }
    }

    public static class ParticipantsViewHolder extends RecyclerView.ViewHolder {

        ParticipantsCustomView participantsCustomView;
        NetworkImageView networkImageView;
        TextView noOfPeopleJoinedText;
        TextView participantTypeText;
        TextView participantsHeaderText;
        ImageLoader imageLoader;

        public ParticipantsViewHolder(final View itemView, final FeedColorsDto feedColorsDto) {
            super(itemView);
            // Only the custom view and the header are looked up. The card's data reaches the
            // custom view through setupParticipantViews when the holder is bound.
            participantsCustomView = (ParticipantsCustomView) itemView.findViewById(R.id.participants_customview);
            participantsHeaderText = (TextView) itemView.findViewById(R.id.participants_header_text);
            participantsHeaderText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.participants_header_image), null, null, null);
        }
    }

    public static class SponsoreresViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frameLayout;

        public SponsoreresViewHolder(final View itemView) {
            super(itemView);
            // onBindViewHolder replaces this frame's id with position + 1 so the frame can host a
            // SwipingPagerFragment.
            frameLayout = (FrameLayout) itemView.findViewById(R.id.swipe_layout_holder);
        }

    }

}
