/*
 * Turns a list of navigation menu entries into tappable tiles and turns each tap into an
 * EmaxioSidePanel item for the fragment. onBindViewHolder fills a row and stores its entry as the
 * row view's tag. The click listener set up once in MenuViewHolder reads that tag back at tap
 * time. A recycled row therefore always reports the entry it currently shows. The icon choice and
 * the tap both look up the ConfigManager singleton's event config map, keyed by the entry's type.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.common_dto.EmaxioSidePanel;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.eventconnectsdk.io.dto.EcConfig;

import java.util.List;

/**
 * Feature tiles of the home feed's navigation card. Each row shows a title from ConfigManager
 * and an icon derived from key and type, and a tap hands the item to the fragment callbacks.
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held as a wildcard list, but every element must be an EcConfig.NavigationMenu, because
     * onBindViewHolder casts without checking. The list must be non-null; an empty list shows no
     * tiles.
     */
    private List<?> mMenuItemDtoList;
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    /**
     * This adapter never reads the colours itself; it only passes them to each holder's
     * constructor.
     */
    private FeedColorsDto mFeedColorsDto;

    public NavigationMenuAdapter(List<?> itemDtoList, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto) {

        mMenuItemDtoList = itemDtoList;
        mFragmentCallbacks = fragmentCallbacks;
        mFeedColorsDto = feedColorsDto;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to its
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item_layout, parent, false);

        // Every holder gets the same callbacks object, so a tap on any row reaches the one
        // fragment listener.
        return new MenuViewHolder(view, mFragmentCallbacks, mFeedColorsDto);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A ClassCastException here means the list holds something other than a NavigationMenu.
        EcConfig.NavigationMenu itemDto = (EcConfig.NavigationMenu) mMenuItemDtoList.get(position);

        ((MenuViewHolder) holder).menuTitle.setText(ConfigManager.getInstance().getAppFeaturesName(itemDto));

        ((MenuViewHolder) holder).menuIcon.setBackgroundResource(getRsourImageId(itemDto, holder.itemView.getContext()));
        // The click listener reads this tag. Rebinding a recycled row replaces the tag, so a tap
        // sends the entry now on screen.
        holder.itemView.setTag(itemDto);
    }

    /**
     * Maps the entry's key, and for some keys its type, to a drawable id. For example, key
     * "participantType" with type "speakers" gives ic_speakers, type "Guests" falls to
     * ic_participants, and an unknown key such as "quiz" gives ic_feed. The key must be non-null,
     * since a switch on a null String throws NullPointerException. The context parameter is not
     * read.
     */
    private int getRsourImageId(EcConfig.NavigationMenu itemDto, Context context) {
        // Every branch overwrites this starting value, because the outer switch has a default.
        int imageId = R.drawable.ic_media;
        String webViewType = "";
        switch (itemDto.key) {
            case "agenda":
                imageId = R.drawable.ic_agenda;
                break;
            case "chat":
                imageId = R.drawable.ic_chat;
                break;
            case "feed":
                imageId = R.drawable.ic_feed;
                break;
            case "participantType":
                // Matching is case-sensitive and the names mix capitalised and lower-case forms,
                // so "Speakers" does not match "speakers" and gets the participants icon. The type
                // must be non-null on this path.
                switch (itemDto.type) {
                    case "Admins":
                        imageId = R.drawable.ic_admin;
                        break;
                    case "artists":
                        imageId = R.drawable.ic_artist;
                        break;
                    case "Attendees":
                        imageId = R.drawable.ic_participants;
                        break;
                    case "Coordinators":
                        imageId = R.drawable.ic_coordinator;
                        break;
                    case "exhibitors":
                        imageId = R.drawable.ic_exhibitor;
                        break;
                    // Moderators share the exhibitor icon.
                    case "Moderators":
                        imageId = R.drawable.ic_exhibitor;
                        break;
                    case "speakers":
                        imageId = R.drawable.ic_speakers;
                        break;
                    case "Sponsors":
                        imageId = R.drawable.ic_sponsors;
                        break;
                    case "Volunteers":
                        imageId = R.drawable.ic_volunteer;
                        break;
                    default:
                        imageId = R.drawable.ic_participants;
                        break;
                }

                break;
            // The two Twitter keys fall through to one icon.
            case "twitter":
            case "twitterSearchFeed":
                imageId = R.drawable.ic_twitter_new;
                break;
            // These three media keys give the same icon as the starting value.
            case "media":
            case "photos":
            case "videos":
                imageId = R.drawable.ic_media;
                break;
            case "webViews":
            case "tnc":
                // For webViews and tnc the icon comes from the event config entry keyed by the
                // item's type. An unrecognised webviewType, or a type without an entry, shows the
                // terms icon.
                EcConfig.EventConfig webViewConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(itemDto.type);
                webViewType = webViewConfig != null ? webViewConfig.webviewType : "";
                switch(webViewType){
                    case "facebookPage":
                        imageId = R.drawable.ic_facebook;
                        break;
                    case "webview":
                        imageId = R.drawable.ic_terms_condition;
                        break;
                    case "contact_us":
                        imageId = R.drawable.ic_contact;
                        break;
                    default:
                        imageId = R.drawable.ic_terms_condition;
                        break;
                }

                break;
            case "venue":
                imageId = R.drawable.ic_venue;
                break;
            case "contact":
            // awards falls through and shares the contact icon.
            case "awards":
                imageId = R.drawable.ic_contact;
                break;
            // The lower-case key "sponsors" is separate from the "Sponsors" participant type,
            // though both give ic_sponsors.
            case "sponsors":
                imageId = R.drawable.ic_sponsors;
                break;
            default:
                imageId = R.drawable.ic_feed;
                break;
        }
        return imageId;
    }


    @Override
    public int getItemCount() {
        return mMenuItemDtoList.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter; it carries its own callbacks
     * reference instead.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView menuTitle;
        ImageView menuIcon;
        HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;

        public MenuViewHolder(View itemView, HomeFeedFragment.FragmentCallbacks fragmentCallBacks, final FeedColorsDto feedColorsDto) {
            super(itemView);
            mFragmentCallbacks = fragmentCallBacks;
            menuTitle = (TextView) itemView.findViewById(R.id.menu_title);
            menuIcon = (ImageView) itemView.findViewById(R.id.menu_ic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stays null if the tag is neither type, for example on a tap before the first
                    // bind, and null is then passed to the callback.
                    EmaxioSidePanel item = null;

                    Object itemViewTag = itemView.getTag();

                    // An EmaxioSidePanel tag is passed through unchanged, although this adapter
                    // only ever sets NavigationMenu tags.
                    if (itemViewTag instanceof EmaxioSidePanel)
                        item = (EmaxioSidePanel) itemViewTag;
                    else if (itemViewTag instanceof EcConfig.NavigationMenu) {
                        EcConfig.NavigationMenu navItem = (EcConfig.NavigationMenu) itemViewTag;
                        // A new item is built on every tap from the tag's key and type.
                        item = new EmaxioSidePanel();
                        item.key = navItem.key;
                        item.type = navItem.type;
                        // The url is looked up in the config map by type, the same lookup the icon
                        // uses for webViews and tnc. A type without an entry has no url.
                        EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItem.type);
                        item.url = eventConfig != null ? eventConfig.url : null;
                    }

                    // The callbacks given to the adapter must be non-null, or the tap throws.
                    mFragmentCallbacks.onNavigationMenuItemClick(item);
                }
            });
        }
    }
}
