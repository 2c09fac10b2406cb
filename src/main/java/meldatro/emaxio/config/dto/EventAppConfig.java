/*
 * Gson-mapped data holder for an event app's configuration, the type that
 * ConfigConnectionManager.fetchEventAppConfig parses the event-app config response into. It
 * carries identifiers, theme colours and text, the auth flow, the splash screen, walkthrough
 * pages, survey id lists, awards, sponsors and a per-key map of event configuration. Each field is
 * bound to its JSON key by @SerializedName, so a Java name may differ from its key, and the nested
 * static classes model the nested JSON objects. All fields are public and mutable, and the classes
 * have no behaviour.
 */
package meldatro.emaxio.config.dto;

import com.normelor.common_dto.EmaxioSidePanel;
import com.google.gson.annotations.SerializedName;

import meldatro.eventconnectsdk.io.dto.EcConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventAppConfig {

    @SerializedName("appId")
    public int appId;

    @SerializedName("eventId")
    public String eventId;

    /**
     * Because the field is transient, Gson neither reads nor writes it, so it stays null after
     * parsing until code here sets it.
     */
    public transient String accessToken;

    @SerializedName("appConfig")
    public AppConfig appConfig;

    @SerializedName("sidePanel")
    public List<EmaxioSidePanel> sidePanel;

    /**
     * Filled from the JSON "eventConfig" object, with each member name as a key and each value
     * parsed as EcConfig.EventConfig. It starts empty so it is non-null when the key is absent,
     * but an explicit JSON null still replaces it with null.
     */
    @SerializedName("eventConfig")
    public Map<String, EcConfig.EventConfig> eventConfigMap = new HashMap<>();

    /**
     * Models the nested "appConfig" object. Colours, flags and the delay are all kept as raw
     * strings, so any parsing or validation is left to the code that reads them.
     */
    public static class AppConfig {

        @SerializedName("googleAnalyticsPropertyID")
        public String googleAnalyticsPropertyID;

        @SerializedName("theme")
        public String theme;

        @SerializedName("primaryColour")
        public String primaryColour;

        @SerializedName("secondaryColour")
        public String secondaryColour;

        @SerializedName("backgroundColour")
        public String backgroundColour;

        @SerializedName("fontColour")
        public String fontColour;

        @SerializedName("headingTextColour")
        public String headingTextColour;

        @SerializedName("subHeadingTextColour")
        public String subHeadingTextColour;

        @SerializedName("skipTextColour")
        public String skipTextColour;

        @SerializedName("cardColour")
        public String cardColour;

        @SerializedName("sidePanelColour")
        public String sidePanelColour;
        
        @SerializedName("authFlow")
        public AuthFlow authFlow;

        @SerializedName("screenTitle")
        public String screenTitle;

        @SerializedName("screenTitleColour")
        public String screenTitleColour;

        @SerializedName("appLauncherIcon")
        public String appLauncherIcon;

        @SerializedName("loginHeaderText")
        public String loginHeaderText;

        @SerializedName("textOnCardColour")
        public String textOnCardColour;

        @SerializedName("surveyId")
        public String surveyId;

        @SerializedName("showWalkthrough")
        public String showWalkthrough;

        @SerializedName("statusBarColour")
        public String statusBarColour;

        @SerializedName("loginImage")
        public String loginImage;

        @SerializedName("sidePanelTextColour")
        public String sidePanelTextColour;

        @SerializedName("splashScreen")
        public SplashScreen splashScreen;

        /**
         * The JSON key is "walkThrough", not the field name, so renaming the field is harmless but
         * changing the annotation changes what gets parsed.
         */
        @SerializedName("walkThrough")
        public List<WalkthroughList> walkthroughList;

        @SerializedName("appLevelSurvey")
        public AppLevelSurvey appLevelSurvey;

        /**
         * These three survey collections start empty so that absent keys leave them non-null.
         * "sessionSurvey" and "participantSurvey" each map a key to a list of strings.
         */
        @SerializedName("exhibitorsSurvey")
        public List<String> exhibitorsSurvey = new ArrayList<>();

        @SerializedName("sessionSurvey")
        public Map<String, List<String>> surveyStringListMap = new HashMap<>();

        @SerializedName("participantSurvey")
        public Map<String, List<String>> participantSurveyListMap = new HashMap<>();

        /**
         * This is a primitive boolean, so it reads false when the key is missing, unlike
         * showWalkthrough, which is a string and stays null.
         */
        @SerializedName("shouldShowWalkthroughVideo")
        public boolean shouldShowWalkthroughVideo;

        @SerializedName("awards")
        public List<Awards> awards;

        @SerializedName("sponsors")
        public List<Config.Sponsors> sponsors;


        public static class SplashScreen {

            @SerializedName("screenType")
            public String screenType;

            /**
             * Bound to the JSON key "imageUrl", not "image".
             */
            @SerializedName("imageUrl")
            public String image;

            @SerializedName("backgroundColor")
            public String backgroundColor;

            @SerializedName("delay")
            public String delay;

            /**
             * Holds an empty string when "scaleType" is missing from the response.
             */
            @SerializedName("scaleType")
            public String imageScaleType= "";

        }

        public static class WalkthroughList {
            @SerializedName("type")
            public String type;

            @SerializedName("url")
            public String url;

            @SerializedName("title")
            public String title;

            @SerializedName("youtubeId")
            public String youtubeId;
        }

        public static class AppLevelSurvey {

            @SerializedName("surveyIds")
            public List<String> surveyIds = new ArrayList<>();
        }
    }

    /**
     * Declared on the outer class but used through AppConfig.authFlow. loginMandatory is kept as a
     * string, not a boolean.
     */
    public static class AuthFlow {
        @SerializedName("type")
        public String type;

        @SerializedName("loginMandatory")
        public String loginMandatory;

        @SerializedName("env")
        public String env;

        @SerializedName("launchScreen")
        public String launchScreen;
    }

    public static class Awards {
        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("url")
        public String url;
    }

    public static class Sponsors {
        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("url")
        public String url;
    }
}
