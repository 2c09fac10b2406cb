/*
 * Gathers the shared constants the SDK's screens use as intent and bundle keys, menu and feed
 * identifiers, server response codes, analytics labels and fixed flags, plus one helper that shows
 * a long toast. The nested interfaces only group the values. Interface fields are implicitly
 * public static final, and because each is a compile-time constant, javac copies its value into
 * every class that reads it, so changing one means recompiling those callers too. Several groups
 * reuse one string for different names, which matters before comparing or switching on them.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.widget.Toast;

public class EcConstants {

    public static final String BASE_PACKAGE_NAME = "com.meldatro.eventconnect";
    public static final String LOGIN_RESPONSE_INVALID_USER = "Please enter valid emailid and pin";

    /**
     * Shows msg for Toast.LENGTH_LONG and passes it unchanged, unlike
     * EcUtility.createToastMessage, which prefixes "" and shows a short toast. Toast needs a
     * thread with a Looper, normally the main thread.
     */
    public static void ShowToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Seven distinct int codes from 1000 to 1006, so each can stand as its own case label;
     * FEATURES_CARD holds the lowest value even though it is listed third.
     */
    public interface FeedTypes {
        int EVENT_DETAILS_CARD = 1001;
        int EVENT_UPDATES_CARD = 1002;
        int FEATURES_CARD = 1000;
        int PARTCIPANTS_CARD = 1003;
        int SPONSORS_CARD = 1004;
        int PARTNERS_CARD = 1005;
        int ORGANIZER_BRANDING_CARD = 1006;
    }

    /**
     * String equals is case-sensitive and the casing here is mixed: ATTENDEES is "Attendees" while
     * SPEAKERS is "speakers", so input must match these exact spellings.
     */
    public interface ParticipantTypes {

        String ATTENDEES = "Attendees";
        String ADMINS = "Admins";
        String SPEAKERS = "speakers";
        String ARTISTS = "artists";
        String Participants = "participants";
        String EXHIBITORS = "exhibitors";
        String COORDINATORS = "Coordinators";
        String MODERATORS = "Moderators";
        String VOLUNTEERS = "Volunteers";
        String SPONSORS = "Sponsors";
    }

    /**
     * The flags are the text "yes" rather than booleans, so a check has to compare strings, for
     * example "yes".equals(enableColors).
     */
    public interface AppBrandingKeys {
        String enableColors = "yes";
        int templateType = 2;
        String enableRandomCardBackgroundColor = "yes";
    }

    public interface AnalyticsValues {
        String NO_OF_APP_VISIT = "App Launched Successfully";
        String LOGIN_SCREEN = "Login_Screen";
        String EVENT_CATEGORY_VIDEO_SCREEN = "video_screen";
        String EVENT_ACTION_VIDEO_PLAYED = "video_played:-";

        String EVENT_CATEGORY_IMAGE_SCREEN = "image_screen";
        String EVENT_ACTION_IMAGE_VIEWED = "image_viewed:-";
        String ANONYMOUS_USER = "Anonymous User";
        String LOGGED_IN_USER = "LoggedInUser:-";
    }

    public interface ServerType {
        String STAGING = "staging";
        String LIVE = "live";
    }

    /**
     * Not every entry is a key name: IS_NOT_OWNER_OF_THE_EVENT is "no",
     * ENABLE_HARDCODED_SESSION_TRACKS is "yes" and ATTENDING_EVENT_TEXT is display text.
     */
    public interface IntentKeys {
        String AGENDA_SCREEN = "agenda_screen";
        String SESSION_ID = "session_id";
        String PARTICIPANTS_SCREEN = "participants_screen";
        String SPEAKERS_SCREEN = "speakers_screen";
        String EVENT_ID_KEY = "event_id";
        String CATEGORY_ID = "categoryId";
        String AUTH_VALUE = "auth_value";
        String MEDIA_TYPE = "Media_TYpe";
        String FROM_TUTORIAL_SCREEN = "from_tutorial_screen";
        String FROM_SIGNUP_SCREEN = "from_sign_up_screen";
        String SIGNUP_SCREEN = "sign_up";
        String SOCIAL_LOGIN = "social_login";
        String LOGIN = "login";
        String ITEM_VIEW_POSITION = "position";
        String SCREEN_TYPE = "screen_type";
        String PACKAGE_NAME = "package_name";
        String SKIP_LOGIN = "skip_login";
        String FROM_SESSION_DETAIL_SCREEN = "from_session_detail_screen";
        String CHAT_LISTING_SCREEN = "chat_listing_screen";
        String VENUE_SCREEN = "venue_screen";
        String APP_IMAGE = "app_image";
        String GROUP_LIST_SURVEY_SCREEN_NAME = "groupListSurveyName";
        String SURVEY_PARENT_ID = "survey_parent_id";
        /**
         * "app_id" differs from Bundlekeys.APP_ID ("appid"), so an extra written with one constant
         * is not found when read with the other.
         */
        String APP_ID = "app_id";
        String FROM = "from";
        String REDIRECT = "redirect";
        String FROM_EXHIBITOR_SURVEY = "from_exhibitor_survey";
        String PARTICIPANTS_TYPE_KEY = "participants_type";
        String IS_NOT_OWNER_OF_THE_EVENT = "no";
        String FROM_NOTIFICATION_RECEIVER = "from_notification_receiver_screen";
        String GROUP_LIST_INDEX_VALUE = "indexValue";
        String GROUP_LIST_INDEX_KEY = "indexKey";
        String GROUP_LIST_CHILD_TITLE_TYPE = "html";
        String FROM_SOCIAL_LOGIN_ACTIVITY = "from_social_login_activity";
        String FROM_APP_SURVEY = "from_app_survey";
        String SETTING_PAGE = "setting_page";
        String ENABLE_TRACKERS = "enable_trackers";
        String WORK_EXPERIENCE_POSITION = "work_exp_position";
        String SESSION_MONTH_VIEW_PAGER_POSITION = "month_position";
        String FACEBOOK_PAGE_ID = "facebook_page_id";
        String ACTIVITY_FEED_SCREEN = "activity_feed_screen";
        String CARD_COLOR = "card_color";
        String FROM_PARTICIPANT_PROFILE_SCREEN = "from_participant_profile_screen";
        String ENABLE_HARDCODED_SESSION_TRACKS = "yes";
        String SOURCE_SKIP = "source_skip";
        String SOURCE = "source";
        String PARTICIPANTS_REPRESENTATION_NAME = "participants_representation_name";
        String ATTENDING_EVENT_TEXT = "Attending this event ?";
    }

    public interface Bundlekeys {
        String TITTLE = "title";
        String URL_KEY = "url";
        String APP_ID = "appid";
        String YOUTUBE_ID = "youtube_id";
        String SESSIONS_POSITION = "sessions_position";
        String HEADER_TEXT_KEYS = "header_text_keys";
        String SWIPE_CARD_VALUE = "swipe_card_value";
        String SWIPE_CARD_INDEX_KEY = "swipe_card_index_key";
        String SWIPE_CARD_SUB_INDEX_KEY = "swipe_card_sub_index_key";
        String TWITTER_SEARCH_FEED_KEY = "twitter_search_feed_key";
    }

    public interface ConfigurationScreenKeys {
        String FEED_SCREEN = "vertical_feed";
        String HORIZONTAL_SCREEN = "horizontal_feed";
    }

    /**
     * Codes are strings with leading zeros and must be compared as text: "005".equals(code)
     * matches, while a value of "5" does not. ACCOUNT_ALREADY_EXISTS and
     * USER_ACCOUNT_ALREADY_EXISTS are both "003", so a switch can use only one of them as a case
     * label.
     */
    public interface ResponseCodes {
        String INACTIVE_USER = "001";
        String USER_ACCOUNT_DOES_NOT_EXITS = "002";
        String ACCOUNT_ALREADY_EXISTS = "003";
        String LOGGED_IN_SUCCESSFULLY = "005";
        String PIN_UPDATED_SUCCESFULLY = "010";
        String RESET_PASSWORD_PIN_UPDATED_SUCCESSFULLY = "014";
        String FORGOT_PASSWORD_EMAIL_ID_SENT_SUCCESSFULLY = "013";
        String EVENT_CONNECT_DISABLED = "030";
        String EVENT_CONNECT_ENABLED = "031";
        String EVENT_CONNECT_REQUEST_SENT = "032";
        String USER_ACCOUNT_ALREADY_EXISTS = "003";
        String JOINED_SESSION_SUCCESSFULLY = "045";
        /**
         * An int rather than a three-digit string like the codes above, so it is compared with ==
         * against an int request code.
         */
        int LOCATION_REQUEST_CODE = 100;
    }

    public interface ResponseMessages {

        String INACTIVE_USER_MESSAGE = "Ticket not found. Please check email id";
        String USER_ACCOUNT_DOES_NOT_EXISTS_MESSAGE = "Account is created. Please activate account";
        String USER_ACCOUNT_ALREADY_EXISTS_MESSAGE = "Account is already created. Please login";
        /**
         * A string, not a boolean: testing it means "false".equals(...), and Boolean.parseBoolean
         * on it gives false.
         */
        String SHOW_CONTACT_NUMBER = "false";
        String SESSION_CREATED = "Session created successfully";
    }

    /**
     * All four fields are false, so they cannot be told apart by value.
     */
    public interface AccountStatus {


        boolean PROFILE_CREATED_SUCCESSFULLY = false;
        boolean ACCOUNT_VERIFIED = false;
        boolean ACCOUNT_NOT_VERIFIED = false;
        boolean ACCOUNT_VERIFICATION_IN_PROGRESS = false;
    }

    public interface AgendaType {

        String agendaType = "withBrandingColor";
    }

    /**
     * Names are not unique by value. PARTICIPANTS, PARTICIPANTS_TYPE and ALL_PARTICIPANTS are all
     * "participants", YOUTUBE and MEDIA are both "media", and PARTICIPANT_TYPE and
     * PARTICIPANTS_TYPE_KEY are both "participantType". A comparison cannot tell these apart, and
     * a switch may hold only one case per value.
     */
    public interface NavigationMenuItemKeys {

        String FEED = "feed";
        String FACEBOOK_FEED = "facebook-feed";
        String TWITTER_SEARCH_FEED = "twitterSearchFeed";
        String POLLS = "survey";
        String PARTICIPANTS = "participants";
        String PARTICIPANTS_TYPE = "participants";
        String AWARDS = "awards";
        String FLOOR_PLAN = "floorPlan";
        String GROUP_LIST_DATA = "groupListData";
        String EVENT_UPDATES_CARD = "eventUpdatesNotifiactionCard";
        String EVENT_DETIALS_CARD = "eventCard";
        String PARTICIPANTS_CARD = "participantSummaryCard";
        String NAVIGATION_CARD = "navigationMenuCard";
        String PARTICIPANT_TYPE = "participantType";
        String SWIPE_CARD = "swipeData";
        String EVENT_DETAILS = "eventDetails";
        String CHECK_AUTH = "yes";
        String DEFAULT_WEBVIEW_TYPE = "webview";
        String PARTICIPANTS_TYPE_KEY = "participantType";
        String FACEBOOK = "facebookPage";
        String TWITTER = "twitter";
        String CHAT = "chat";
        String YOUTUBE = "media";
        String WEBVIEW = "webViews";
        String ABOUT = "about";
        String CONTACT = "contact";
        String CONTACT_US = "contact_us";
        String TERMS_AND_CONDITONS = "tnc";
        String LOGOUT = "logout";
        String VIDEOS = "videos";
        String IMAGES = "images";
        String PHOTOS = "photos";
        String SHARE_APP = "share";
        String MEDIA = "media";
        String BROCHURE = "brochures";
        String SETTING = "setting";
        String MENU = "menu";
        String NOTIFICATIONS = "eventUpdates";
        String SPEAKERS = "speakers";
        String SESSIONS = "agenda";
        String VENUE = "venue";
        String EXHIBITORS = "exhibitors";
        String SPONSORERS = "sponsors";
        String ALL_PARTICIPANTS = "participants";
        String SWITCH_EVENT = "switchEvent";
        /**
         * The int entries 101, 103, 104, 105 and 110 are distinct from one another, so each can be
         * its own case label.
         */
        int HOME = 101;
        int EDIT_PROFILE = 104;
        int VERIFY_MOBILE = 105;
        int SWITCH_EVENTS = 103;
        int UPDATES = 110;

    }

    public interface GroupListDataKeys {

        String EXHIBITORS = "exhibitorsSurvey";
    }
}
