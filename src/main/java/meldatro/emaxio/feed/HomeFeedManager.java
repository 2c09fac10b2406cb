/*
 * Keeps one shared home feed for the app and turns each answer into a list of cards.
 * fetchHomeFeedResponse turns the request into JSON on a background thread and posts it through
 * EventsConnectionManger. A successful answer replaces mFeedResponseDto, rebuilds homeFeedItems
 * and only then reaches the caller's callback. The cards and the feature tiles both come from one
 * config entry, read through ConfigManager: the first entry whose homeFeedData is non-empty.
 * Participant requests pass straight through without touching this state, and both requests report
 * failures through the same error wrapper.
 */
package meldatro.emaxio.feed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.normelor.common.BaseManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.feed.io.EventsConnectionManger;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsRequestDto;
import meldatro.emaxio.feed.io.dto.SwipeCardDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home feed: the last answer, and the cards built from it in the order the config's
 * home feed entry lists them. The card list is one list instance, refilled on every answer.
 */
public class HomeFeedManager extends BaseManager {

    /**
     * Used both as the log tag and as the tag of every request this manager posts.
     */
    private static final String TAG = HomeFeedManager.class.getSimpleName();
    /**
     * Built on the first getInstance call and dropped by cleanUp.
     */
    private static HomeFeedManager sHomeFeedManager;
    /**
     * Starts as an empty answer and is replaced as a whole by each successful home-feed answer,
     * before the cards are rebuilt.
     */
    public HomeFeedResponseDto mFeedResponseDto = new HomeFeedResponseDto();
    /**
     * Mixed card types in feed order. This instance is never replaced, only cleared and refilled,
     * so anyone holding the reference sees each rebuild.
     */
    public List<Object> homeFeedItems = new ArrayList<>();

    /**
     * After cleanUp, this builds a fresh manager with an empty feed; references taken earlier
     * still point to the old one.
     */
    public static HomeFeedManager getInstance() {
        if (sHomeFeedManager == null) {
            sHomeFeedManager = new HomeFeedManager();
        }
        return sHomeFeedManager;
    }

    @Override
    public void cleanUp() {
        // Only the static reference is cleared; the current feed stays in the old instance for
        // anyone still holding it.
        sHomeFeedManager = null;
    }

    /**
     * Zero before the first answer, when no config entry carries a home feed, or when no card of
     * that feed had data.
     */
    public int getHomeFeedlistSize() {
        return homeFeedItems.size();
    }

    /**
     * The feature tiles: the navigation menu of the config entry the home feed's navigation card
     * names, or none.
     */
    public List<EcConfig.NavigationMenu> getMenutemList(Context context) {
        // Walks the same entry as buildHomeFeedItems, so the tiles belong to the navigation card
        // shown in the feed.
        EcConfig.EventConfig homeFeedConfig = getHomeFeedConfig();
        if (homeFeedConfig != null) {
            for (EmaxioSidePanel card : homeFeedConfig.homeFeedData) {
                // The first navigation card whose type names an entry with a menu wins; a
                // navigation card without such an entry is passed over.
                EcConfig.EventConfig cardConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(card.type);
                if (EcConstants.NavigationMenuItemKeys.NAVIGATION_CARD.equals(card.key) && cardConfig != null && cardConfig.navigationMenu != null) {
                    return cardConfig.navigationMenu;
                }
            }
        }
        // A new empty list on every miss, so the caller never gets null.
        return new ArrayList<>();
    }

    public void fetchHomeFeedResponse(final Context context, final Callback<HomeFeedResponseDto> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // The app id is the fixed value 316; the event id and access token are read from stored
        // preferences when the call is made.
        configRequestDto.appId = 316;
        configRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        configRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        // Only the Gson serialization runs in the background; the post starts from onPostExecute,
        // back on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return new Gson().toJson(configRequestDto);
            }

            @Override
            protected void onPostExecute(String jsonRawString) {
                super.onPostExecute(jsonRawString);
                new EventsConnectionManger().fetchHomeFeedResponseFromUrl(context, jsonRawString, new Response.Listener<HomeFeedResponseDto>() {
                    @Override
                    public void onResponse(HomeFeedResponseDto response) {
                        Log.d(TAG, "HomeFeedResponse:= " + response.status);
                        // The order matters: buildHomeFeedItems reads mFeedResponseDto, so the
                        // answer is stored first, and the callback runs last so it sees the
                        // rebuilt cards.
                        mFeedResponseDto = response;
                        buildHomeFeedItems();
                        callback.onSuccess(response);
                    }
                }, getErrorListener(callback), TAG);
            }
        }.execute();
    }

    /**
     * The answer is neither stored nor turned into cards; participantsType is sent exactly as
     * given.
     */
    public void fetchParticipantsDetailsFromUrl(Context context, String participantsType, final Callback<ParticipantsDetailsResponseDto> callback) {
        ParticipantsRequestDto requestDto = new ParticipantsRequestDto();
        requestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        requestDto.participantsType = participantsType;
        new EventsConnectionManger().fetchParticipantsDetailsFromUrl(context, new Gson().toJson(requestDto), new Response.Listener<ParticipantsDetailsResponseDto>() {
            @Override
            public void onResponse(ParticipantsDetailsResponseDto response) {
                callback.onSuccess(response);
            }
        }, getErrorListener(callback), TAG);
    }

    /**
     * One card per entry of the config's home feed, in its order; an entry whose data the answer
     * lacks gives no card.
     */
    private void buildHomeFeedItems() {
        // Example: if the config lists navigation, event details, event updates and participants,
        // and the answer has 3 updates and an empty participant list, the result is 5 items: the
        // features card, the details, each update, and no participants card.
        homeFeedItems.clear();
        EcConfig.EventConfig homeFeedConfig = getHomeFeedConfig();
        if (homeFeedConfig == null) {
            return;
        }
        for (EmaxioSidePanel card : homeFeedConfig.homeFeedData) {
            if (EcConstants.NavigationMenuItemKeys.NAVIGATION_CARD.equals(card.key)) {
                // Always added, even when getMenutemList finds no menu for it.
                homeFeedItems.add(new AppFeaturesCardDto());
            } else if (EcConstants.NavigationMenuItemKeys.EVENT_DETIALS_CARD.equals(card.key) && mFeedResponseDto.eventDetails != null) {
                homeFeedItems.add(mFeedResponseDto.eventDetails);
            } else if (EcConstants.NavigationMenuItemKeys.EVENT_UPDATES_CARD.equals(card.key) && mFeedResponseDto.eventUpdates != null) {
                // Each update becomes its own card, while the participant types below form one
                // card holding the whole list.
                homeFeedItems.addAll(mFeedResponseDto.eventUpdates);
            } else if (EcConstants.NavigationMenuItemKeys.PARTICIPANTS_CARD.equals(card.key) && mFeedResponseDto.participantTypes != null
                    && !mFeedResponseDto.participantTypes.isEmpty()) {
                homeFeedItems.add(mFeedResponseDto.participantTypes);
            } else if (EcConstants.NavigationMenuItemKeys.SWIPE_CARD.equals(card.key)) {
                // A swipe card only appears when its type names a config entry; the card copies
                // that entry's category id and alias and keeps the card type.
                EcConfig.EventConfig swipeConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(card.type);
                if (swipeConfig != null) {
                    SwipeCardDto swipeCardDto = new SwipeCardDto();
                    swipeCardDto.categoryId = swipeConfig.categoryId;
                    swipeCardDto.alias = swipeConfig.alias;
                    swipeCardDto.type = card.type;
                    homeFeedItems.add(swipeCardDto);
                }
            }
        }
    }

    /**
     * The config entry that carries the home feed's card list.
     */
    private EcConfig.EventConfig getHomeFeedConfig() {
        // Before the config is loaded there is no entry, so the feed stays empty and there are no
        // tiles.
        if (ConfigManager.getInstance().mEventAppConfig == null) {
            return null;
        }
        // The first entry met in the map's iteration order that has a non-empty list is used; any
        // later such entry is ignored.
        for (EcConfig.EventConfig eventConfig : ConfigManager.getInstance().mEventAppConfig.eventConfigMap.values()) {
            if (eventConfig != null && eventConfig.homeFeedData != null && !eventConfig.homeFeedData.isEmpty()) {
                return eventConfig;
            }
        }
        return null;
    }

    /**
     * Each request gets a new listener, which wraps the VolleyError in a MeldatroError for the
     * callback's onError.
     */
    private Response.ErrorListener getErrorListener(final Callback<?> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }
}
