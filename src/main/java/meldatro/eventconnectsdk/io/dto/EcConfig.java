/*
 * Gson model of the event configuration JSON: each field's SerializedName gives the JSON key it is
 * read from, and the nested static classes model the per-section objects. Gson runs the no-arg
 * constructor, so a document without eventConfig, sessionSurvey, participantSurvey or
 * sessionsScreen still leaves those fields non-null. A key present with an explicit null value
 * overwrites them with null.
 */
package meldatro.eventconnectsdk.io.dto;

import com.normelor.common_dto.EmaxioSidePanel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// ECConfig class
public class EcConfig {

    @SerializedName("appId")
    public String appId;


    @SerializedName("loginHeaderText")
    public String loginHeaderText;


    @SerializedName("sessionSurvey")
    public Map<String, List<String>> surveyStringListMap;

    @SerializedName("participantSurvey")
    public Map<String, List<String>> participantSurveyListMap;

    @SerializedName("surveyId")
    public String surveyId;

    // SessionsScreen class
    public static class SessionsScreen {


        @SerializedName("agendaType")
        public String agendaType;

        @SerializedName("agendaScreenMonthAndYearTextColor")
        public String agendaScreenMonthAndYearTextColor;

        @SerializedName("agendaScreenDateTextColor")
        public String agendaScreenDateTextColor;

        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;

        @SerializedName("agendaScreenTextColor")
        public String agendaScreenTextColor;

        @SerializedName("agendaScreenSessionTitleColor")
        public String agendaScreenSessionTitleColor;

        @SerializedName("agendaTrackTextColor")
        public String agendaTrackTextColor;


        /**
         * Flags are typed as String, so Gson keeps the JSON text as it is; a JSON boolean true is
         * read as the string "true".
         */
        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;

        @SerializedName("enableTracks")
        public String enableTracks;


    }

    // EventConfig class
    public static class EventConfig {

        @SerializedName("handle")
        public String handle;

        @SerializedName("eventId")
        public String eventId;

        @SerializedName("agendaType")
        public String agendaType;

        @SerializedName("eventSource")
        public String eventSource;

        @SerializedName("enableTracks")
        public String enableTracks;

        /**
         * Read from the JSON key "status", not "ticketStatus".
         */
        @SerializedName("status")
        public String ticketStatus;

        /**
         * Starts as an empty list, so an event without surveyIds yields an empty list rather than
         * null. An explicit null in the JSON still replaces it.
         */
        @SerializedName("surveyIds")
        public List<String> surveyIds = new ArrayList<>();

        @SerializedName("checkAuth")
        public String checkAuth;

        /**
         * LinkedHashMap keeps the JSON key order at both levels, so iteration follows the
         * document's order. The outer key and then the inner key lead to a list of GroupListData.
         */
        @SerializedName("groupListData")
        public LinkedHashMap<String, LinkedHashMap<String, List<GroupListData>>> groupListData;

        @SerializedName("images")
        public List<Images> images;


        @SerializedName("eventUrl")
        public String eventUrl;

        @SerializedName("url")
        public String url;

        @SerializedName("carouselImageSlider")
        public String carouselImageSlider;

        @SerializedName("videos")
        public List<YoutubeIds> youtubeIds;

        @SerializedName("trackerId")
        public String trackerId;


        /**
         * Filled from the key "homeFeedDataNew". It stays an empty list when that key is absent.
         */
        @SerializedName("homeFeedDataNew")
        public List<EmaxioSidePanel> homeFeedData = new ArrayList<>();

        @SerializedName("navigationMenu")
        public List<NavigationMenu> navigationMenu;

        @SerializedName("alias")
        public String alias;

        @SerializedName("categoryId")
        public String categoryId;

        @SerializedName("ticketButtonText")
        public String ticketButtonText;


        @SerializedName("groupListDataIndexKey")
        public String groupListDataIndexKey;

        @SerializedName("enableHardCodedTrackerNames")
        public String enableHardCodedTrackerNames;


        @SerializedName("participantType")
        public String participantType;

        @SerializedName("videoScreenTitle")
        public String videoScreenTitle;

        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;


        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;

        /**
         * Defaults to "webview" when the event's JSON gives no webviewType.
         */
        @SerializedName("webviewType")
        public String webviewType = "webview";

        @SerializedName("enabledGamifications")
        public String enabledGamifications;

        @SerializedName("imageScreenTitle")
        public String imageScreenTitle;

        @SerializedName("facebookPage")
        public String facebookPage;

        @SerializedName("twitterTimeline")
        public String twitterTimeline;


    }

    public static class NavigationMenu {

        @SerializedName("type")
        public String type;

        @SerializedName("checkAuth")
        public String checkAuth;

        @SerializedName("key")
        public String key;


    }

    public static class YoutubeIds {
        /**
         * The JSON key is "youtubeId", stored here as id.
         */
        @SerializedName("youtubeId")
        public String id;

        @SerializedName("title")
        public String title;
    }

    public static class Images {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;
    }

    public static class GroupListData {

        /**
         * These fields have no SerializedName, so Gson matches JSON keys to the field names
         * exactly as written.
         */
        public String title;
        public String htmlTitle;
        public String url;
        public String type;
        public String value;
        public String image;


    }

    @SerializedName("sessionsScreen")
    public SessionsScreen sessionsScreen;


    /**
     * Maps each key of the "eventConfig" JSON object to its own EventConfig. The constructor
     * starts it as an empty HashMap.
     */
    @SerializedName("eventConfig")
    public Map<String, EventConfig> eventConfigMap;

    /**
     * appId, loginHeaderText and surveyId are not set here and stay null until the JSON supplies
     * them.
     */
    public EcConfig() {

        eventConfigMap = new HashMap<>();
        surveyStringListMap = new HashMap<>();
        participantSurveyListMap = new HashMap<>();
        sessionsScreen = new SessionsScreen();
    }
}
