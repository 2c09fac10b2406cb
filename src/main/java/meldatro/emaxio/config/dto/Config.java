/*
 * Holds the parsed app configuration returned by the config fetch, as plain public fields filled
 * by Gson. Each @SerializedName gives the JSON key for its field, and nested static classes model
 * the nested objects and list entries. The class has no logic: values stay exactly as received,
 * mostly strings, and readers parse them as needed.
 */
package meldatro.emaxio.config.dto;

import com.normelor.common_dto.SidePanel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields whose key is missing from the JSON stay null, or false for the boolean. The list fields
 * with initialisers are the exception and start as empty lists.
 */
public class Config {
    @SerializedName("appImageUrl")
    public String appImageUrl;


    /**
     * The field name matches its JSON key letter for letter. Gson matches keys exactly, so a
     * change to either spelling breaks the binding.
     */
    @SerializedName("wallkThroughVideoID")
    public String wallkThroughVideoID;

    @SerializedName("eventId")
    public String eventId;


    /**
     * A primitive, so a missing key reads as false rather than null.
     */
    @SerializedName("shouldShowWalkthroughVideo")
    public boolean shouldShowWalkthroughVideo;



    @SerializedName("authFlow")
    public AuthFlow authFlow;


    @SerializedName("applicationType")
    public String applicationType;

    @SerializedName("splashScreen")
    public SplashScreen splashScreen;


    @SerializedName("emaxioBranding")
    public EmaxioBranding emaxioBranding;


    @SerializedName("navigationMenu")

    public List<NavigationMenu> navigationMenu;


    @SerializedName("serverType")
    public String serverType;


    /**
     * The JSON key differs from the field name in case. LinkedHashMap keeps entries in the order
     * they appear in the JSON.
     */
    @SerializedName("webviewUrlsList")
    public LinkedHashMap<String, String> webViewUrlsList;

    @SerializedName("appLogoUrl")
    public String appLogoUrl;

    @SerializedName("sidePanelSkip")
    public List<SidePanelSkip> sidePanelSkip;

    /**
     * Entries deserialize into the empty MultipleEventIdList type. Gson drops their keys, so only
     * the list's length carries over.
     */
    @SerializedName("multipleEventIdList")
    public List<MultipleEventIdList> multipleEventIdList;


    /**
     * Filled from the "sessionSurvey" key. It maps a string key to a list of strings.
     */
    @SerializedName("sessionSurvey")
    public Map<String, List<String>> surveyStringListMap;

    /**
     * Filled from the "participantSurvey" key, so the field name and the JSON key differ.
     */
    @SerializedName("participantSurvey")
    public Map<String, List<String>> participantSurveyListMap;


    @SerializedName("sessionsScreen")
    public SessionsScreen sessionsScreen;

    @SerializedName("screenTitle")
    public String screenTitle;

    @SerializedName("sidePanel")
    public List<SidePanel> sidePanel;

    @SerializedName("feedEventDetailsCard")
    public FeedEventDetailsCard feedEventDetailsCard;


    @SerializedName("sponsors")
    public List<Sponsors> sponsors;

    @SerializedName("tutorialScreens")
    public List<TutorialScreens> tutorialScreens;


    @SerializedName("brochureUrl")
    public String brochureUrl;

    @SerializedName("media")
    public Media media;

    /**
     * Filled from a JSON key with a different name than the field.
     */
    @SerializedName("twitterHashTag")
    public String hashTag;

    @SerializedName("trackerId")
    public String trackerId;

    @SerializedName("awards")
    public List<Awards> awards;

    @SerializedName("aboutUsUrl")
    public String aboutUsUrl;


    @SerializedName("appLevelSurvey")
    public AppLevelSurvey appLevelSurvey;


    /**
     * Starts as an empty list, so it is non-null when the key is missing. An explicit JSON null
     * still overwrites it with null.
     */
    @SerializedName("surveyIds")
    public List<String> surveyIds = new ArrayList<>();


    /**
     * Same default rule as surveyIds: empty when the key is missing.
     */
    @SerializedName("exhibitorsSurvey")
    public List<String> exhibitorsSurvey = new ArrayList<>();



    /**
     * The field has the same name as its type. Inside Config a bare ParticipantsConfig in an
     * expression refers to the field, so name the type as Config.ParticipantsConfig there.
     */
    @SerializedName("ParticipantsConfig")
    public ParticipantsConfig ParticipantsConfig;

    @SerializedName("cleverTapCredentials")
    public CleverTapCredentials cleverTapCredentials;

    @SerializedName("homeScreenType")
    public String homeScreenType;


    @SerializedName("loginMandatory")
    public String loginMandatory;


    @SerializedName("welcomeScreenMessage")
    public String welcomeScreenMessage;


    @SerializedName("imageScaleType")
    public String imageScaleType;


    /**
     * Uses the same SidePanel element type as sidePanel.
     */
    @SerializedName("homeFeedData")
    public List<SidePanel> homeFeedData;


    @SerializedName("walkthroughList")
    public List<WalkthroughList> walkthroughList;

    @SerializedName("themeType")
    public String themeType;
    /**
     * Colour values for named UI parts, each kept as a raw string.
     */
    @SerializedName("colors")
    public Colors colors;



    public static class FeedEventDetailsCard {

        @SerializedName("imageScaleType")
        public String imageScaleType;
    }


    /**
     * Its surveyIds list is separate from the top-level surveyIds and starts empty.
     */
    public static class AppLevelSurvey {

        @SerializedName("surveyIds")
        public List<String> surveyIds = new ArrayList<>();
    }

    /**
     * delay and every colour or scale value are kept as text, so any numeric use needs parsing by
     * the reader.
     */
    public static class SplashScreen {

        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("screenType")
        public String screenType;
        @SerializedName("delay")
        public String delay;

        @SerializedName("backgroundColor")
        public String backgroundColor;
        @SerializedName("scaleType")
        public String scaleType;
    }


    /**
     * Every value here is a string, loginMandatory included, just like the top-level
     * loginMandatory.
     */
    public static class AuthFlow {

        @SerializedName("launchScreen")
        public String launchScreen;

        @SerializedName("loginMandatory")
        public String loginMandatory;


        @SerializedName("env")
        public String env;

    }


    /**
     * Holds an account id and a passcode read from the config, both as strings.
     */
    public static class CleverTapCredentials {

        @SerializedName("cleverTapPasscode")
        public String cleverTapPassCode;

        @SerializedName("cleverTapAccountId")
        public String cleverTapAccountId;

    }

    /**
     * Read from the "ParticipantsConfig" key, which starts with a capital letter.
     */
    public static class ParticipantsConfig {

        @SerializedName("templateType")
        public String templateType;

    }

    public static class EmaxioBranding {


        @SerializedName("enableColors")
        public String enableColors;

        @SerializedName("enabledGamifications")
        public String enabledGamifications;


        @SerializedName("cardLightBackgroundColor")
        public String cardLightBackgroundColor;


        @SerializedName("colorAccent")
        public String colorAccent;

        @SerializedName("colorPrimary")
        public String colorPrimary;


        @SerializedName("colorPrimaryDark")
        public String colorPrimaryDark;

        @SerializedName("enableHardCodedTrackerNames")
        public String enableHardCodedTrackerNames;

        @SerializedName("googleAnalyticsPropertyId")
        public String googleAnalyticsPropertyId;

        @SerializedName("loginScreenHeaderTextOne")
        public String loginScreenHeaderTextOne;

        @SerializedName("surveyId")
        public String surveyId;

        @SerializedName("enableRandomCardBackgroundColor")
        public String enableRandomCardBackgroundColor;

        @SerializedName("eventDetailsCardBuyButtonText")
        public String eventDetailsCardBuyButtonText;

    }

    /**
     * Agenda screen switches and colours, all kept as strings.
     */
    public static class SessionsScreen {

        @SerializedName("enableTracks")
        public String enableTracks;


        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;


        @SerializedName("agendaType")
        public String agendaType;


        @SerializedName("agendaScreenDateTextColor")
        public String agendaScreenDateTextColor;

        @SerializedName("agendaScreenTextColor")
        public String agendaScreenTextColor;


        @SerializedName("agendaTrackTextColor")
        public String agendaTrackTextColor;


        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;

        @SerializedName("agendaScreenSessionTitleColor")
        public String agendaScreenSessionTitleColor;


        @SerializedName("agendaScreenMonthAndYearTextColor")
        public String agendaScreenMonthAndYearTextColor;


        @SerializedName("agendaColors")
        public List<AgendaColors> agendaColors;


        /**
         * Nested two levels deep, so outside Config it is referred to as
         * Config.SessionsScreen.AgendaColors.
         */
        public static class AgendaColors {
            @SerializedName("trackerBackgroundColor")
            public String trackerBackgroundColor;
        }

    }

    public static class Sponsors {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;


        @SerializedName("image")
        public String image;
    }


    /**
     * Groups screen titles with two lists of entries: images that have a url, and videos that have
     * an id.
     */
    public static class Media {

        @SerializedName("imageScreenTitle")
        public String imageScreenTitle;


        @SerializedName("videoScreenTitle")
        public String videoScreenTitle;


        @SerializedName("imageIds")
        public List<ImageIds> imageIds;


        @SerializedName("youtubeIds")
        public List<YoutubeIds> youtubeIds;

    }


    public static class ImageIds {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;

    }

    public static class YoutubeIds {
        @SerializedName("title")
        public String title;

        @SerializedName("id")
        public String id;

    }

    /**
     * Each entry has both a url and a youtubeId, and type is left as a free string.
     */
    public static class WalkthroughList {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;

        @SerializedName("youtubeId")
        public String youtubeId;

        @SerializedName("type")
        public String type;

    }


    public static class TutorialScreens {
        @SerializedName("title")
        public String title;

        @SerializedName("imageUrl")
        public String imageUrl;

    }


    public static class Awards {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;

        @SerializedName("image")
        public String image;

    }

    /**
     * Raw colour strings with no defaults. Any key missing from the JSON leaves its field null.
     */
    public static class Colors {
        @SerializedName("viewBackgroundColorVar")
        public String viewBackgroundColorVar;

        @SerializedName("homeScreenCardBackgroundColor")
        public String homeScreenCardBackgroundColor;


        @SerializedName("cardBackgroundColorVar")
        public String cardBackgroundColorVar;


        @SerializedName("titleColorVar")
        public String titleColorVar;

        @SerializedName("subTitleColorVar")
        public String subTitleColorVar;

        @SerializedName("menuIndicatorColor")
        public String menuIndicatorColor;

        @SerializedName("sidePanelBackgroundColor")
        public String sidePanelBackgroundColor;


        @SerializedName("sidePanelFontColor")
        public String sidePanelFontColor;


        @SerializedName("buttonBackgroundColor")
        public String buttonBackgroundColor;


        @SerializedName("cardTitleColor")
        public String cardTitleColor;


        @SerializedName("cardSubTitleColor")
        public String cardSubTitleColor;


        @SerializedName("navBarColor")
        public String navBarColor;


        @SerializedName("navBarFontColor")
        public String navBarFontColor;


        @SerializedName("menuFontColor")
        public String menuFontColor;


        @SerializedName("menuBackgroundColor")
        public String menuBackgroundColor;

        @SerializedName("inputBoxColor")
        public String inputBoxColor;


        @SerializedName("inputBoxFontColor")
        public String inputBoxFontColor;


        @SerializedName("buttonFontColor")
        public String buttonFontColor;

        @SerializedName("popupViewColor")
        public String popupViewColor;


    }


    /**
     * Every field is a string, index included, so ordering by index needs parsing by the reader.
     */
    public static class NavigationMenu {
        @SerializedName("url")
        public String url;

        @SerializedName("index")
        public String index;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("checkAuth")
        public String checkAuth;

        /**
         * Filled from the JSON key "serveyId". The key must keep that spelling for the field to be
         * set.
         */
        @SerializedName("serveyId")
        public String surveyId;


        @SerializedName("surveyKey")
        public String surveyKey;


        @SerializedName("twitterSearchKey")
        public String twitterSearchKey;

        @SerializedName("indexKey")
        public String indexKey;


    }


    public static class GroupListData {

        public String type;
        public String value;
        public String title;
        public String image;
        public String htmlTitle;
        public String url;

    }


    /**
     * No fields, so Gson ignores every key of each entry it reads into this type.
     */
    public static class MultipleEventIdList {

    }

    /**
     * Has the same index, key and value fields as NavigationMenu, all strings.
     */
    public static class SidePanelSkip {
        @SerializedName("index")
        public String index;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

    }

}
