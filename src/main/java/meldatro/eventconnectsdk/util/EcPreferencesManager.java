/*
 * Stores the logged-in user's profile, token, event details and per-screen help flags in one
 * private SharedPreferences file, through a single lazily created instance. Each setter writes
 * through one shared Editor and flushes at once. Most setters use apply, which updates memory
 * immediately and the disk in the background, but setStartDateOfEvent,
 * setAccountVerificationProgress and setProfileCreatedSuccessfully use commit, which blocks until
 * the disk write ends. Getters read straight from the SharedPreferences object and return a fixed
 * default for a key never written. clearUser resets the user-specific entries and leaves event and
 * device values in place.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.normelor.common.BaseManager;

public class EcPreferencesManager extends BaseManager {

    private static final String FILE_NAME = "com.meldatro.eventconnect.preferences";
    /**
     * The one instance, created by the first getInstance call and kept in a static for the life of
     * the process.
     */
    private static EcPreferencesManager sEcPreferencesManager;
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_NAME = "user_profile_name";
    private static final String USER_PROFILE_ID = "user_profile_id";
    private static final String USER_PROFILE_IMAGE = "user_profile_image";
    private static final String EVENT_ID = "event_id";
    private static final String ACCOUNT_VERIFICATION = "account_verification";
    private static final String PROFILE_CREATED_SUCCESSFULLY = "profile_created_successfully";
    private static final String HELP_SCREEN = "help_screen";
    private static final String HELP_SCREEN_SIDE_MENU = "help_screen_menu";
    private static final String ORGANIZOR_ID = "organizor_id";
    private static final String TEMP_OTP = "temp_otp";
    private static final String MOBILE_NUMBER_VERIFIED = "mobile_number_verified";
    private static final String APP_IMAGE = "app_image";
    private static final String SELECTED_TRACK_NAME = "selected_track_name";
    private static final String HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION = "help_screen_feed_create_session";
    private static final String HELP_SCREEN_DISCUSSION_FRAGMENT = "help_screen_discussion_fragment";
    private static final String HELP_SCREEN_MEMBERS_LIST_FRAGMENT = "help_screen_members_fragment";
    private static final String HELP_SCREEN_CREATE_SESSION_FRAGMENT = "help_screen_create_session_fragment";
    private static final String WELCOMEVIDEO = "welcome_video";
    private static final String START_DATE_OF_EVENT = "start_date_of_event";
    /**
     * Unlike the other key names, these three are public, so other classes can refer to them
     * directly.
     */
    public static final String FCM_TOKEN = "fcm_token";
    public static final String CURRENT_PAGE = "current_page";
    /**
     * Used by getCurrentPage as the fallback, so a store with no saved page reports 1.
     */
    public static final int VERIFICATION_CODE_SCREEN = 1;
    private static final String USER_EMAIL_ID = "user_email_id";

    private EcPreferencesManager(final Context context) {
        // Uses the application context, so the cached static instance does not keep the passed
        // Activity or Service alive. MODE_PRIVATE limits the file to this app.
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mEdit = mPrefs.edit();
    }

    /**
     * Only the first call's context is used; later calls return the cached instance and ignore the
     * argument.
     */
    public static EcPreferencesManager getInstance(final Context context) {
        if (null == sEcPreferencesManager) {
            sEcPreferencesManager = new EcPreferencesManager(context);
        }
        return sEcPreferencesManager;
    }

    /**
     * Shared by every setter. Each put is followed at once by apply or commit, so no change is
     * left pending between calls.
     */
    private SharedPreferences.Editor mEdit;

    private SharedPreferences mPrefs;

    private EcPreferencesManager() {
    }

    /**
     * Empty: nothing is released, and stored values stay in the file.
     */
    @Override
    public void cleanUp() {

    }

    public void setAccessToken(String accessToken) {
        mEdit.putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccessToken() {
        // Returns "" rather than null when no token is stored, including after clearUser.
        return mPrefs.getString(ACCESS_TOKEN, "");
    }

    public void setUserProfileImage(String imageUrl) {
        mEdit.putString(USER_PROFILE_IMAGE, imageUrl).apply();
    }

    public String getUserProfileImage() {
        return mPrefs.getString(USER_PROFILE_IMAGE, "");
    }

    public String getUserName() {
        return mPrefs.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        mEdit.putString(USER_NAME, userName).apply();
    }

    public String getUserProfileId() {
        return mPrefs.getString(USER_PROFILE_ID, "");
    }

    public void setUserProfileId(String profileId) {
        mEdit.putString(USER_PROFILE_ID, profileId).apply();
    }

    public void setUserEmailId(String emailId) {
        mEdit.putString(USER_EMAIL_ID, emailId).apply();
    }

    public String getUserEmailId() {
        return mPrefs.getString(USER_EMAIL_ID, "");
    }

    public boolean getMobileNumberVerified() {
        return mPrefs.getBoolean(MOBILE_NUMBER_VERIFIED, false);
    }

    public void setMobileNumberVerified(boolean mobileNumberVerified) {
        mEdit.putBoolean(MOBILE_NUMBER_VERIFIED, mobileNumberVerified).apply();

    }

    public void seteventId(String eventId) {
        mEdit.putString(EVENT_ID, eventId).apply();
    }

    public void setStartDateOfEvent(String startDateOfEvent) {
        // Uses commit rather than apply, so it writes to disk synchronously on the calling thread;
        // its boolean result is dropped.
        mEdit.putString(START_DATE_OF_EVENT, startDateOfEvent).commit();
    }

    public String getStartDateOfEvent() {
        return mPrefs.getString(START_DATE_OF_EVENT, "");
    }

    public String getEventId() {
        return mPrefs.getString(EVENT_ID, "");
    }

    public boolean getAccountVerificaionInProgress() {
        return mPrefs.getBoolean(ACCOUNT_VERIFICATION, false);
    }

    public void setAccountVerificationProgress(boolean accountVerificationProgress) {
        mEdit.putBoolean(ACCOUNT_VERIFICATION, accountVerificationProgress).commit();
    }

    public boolean profileCreatedSuccessfully() {
        return mPrefs.getBoolean(PROFILE_CREATED_SUCCESSFULLY, false);
    }

    public void setProfileCreatedSuccessfully(boolean profileCreatedSuccessfully) {
        mEdit.putBoolean(PROFILE_CREATED_SUCCESSFULLY, profileCreatedSuccessfully).commit();
    }


    public void setCurrentPage(int currentPageVisited) {
        mEdit.putInt(CURRENT_PAGE, currentPageVisited).apply();
    }

    public int getCurrentPage() {
        // Falls back to VERIFICATION_CODE_SCREEN (1) when no page was saved.
        return mPrefs.getInt(CURRENT_PAGE, VERIFICATION_CODE_SCREEN);
    }

    public void setTempOtp(String tempOtp) {
        mEdit.putString(TEMP_OTP, tempOtp).apply();
    }

    public String getTempOtp() {
        return mPrefs.getString(TEMP_OTP, "");
    }

    public void setHelpScreenSideMenuVisibility(boolean shouldshowHelpScreenSideMenu) {
        mEdit.putBoolean(HELP_SCREEN_SIDE_MENU, shouldshowHelpScreenSideMenu).apply();
    }

    public boolean helpScreenSideMenuVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_SIDE_MENU, false);
    }


    public void setfeedFragmentCreateSessionScreenVisibility(boolean shouldshowHelpScreen) {
        mEdit.putBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, shouldshowHelpScreen).apply();
    }

    public boolean feedFragmentHelpScreenCreateSessionVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, false);
    }

    public void setDiscussionFragmentHelpScreenVisibility(boolean shouldshowHelpScreen) {
        mEdit.putBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, shouldshowHelpScreen).apply();
    }

    public boolean discussionFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, false);
    }

    public void setMembersFragmentHelpScreenVisibility(boolean shouldshowHelpScreen) {
        mEdit.putBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, shouldshowHelpScreen).apply();
    }

    public boolean membersFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, false);
    }

    public void setCreateSessionFragmentHelpScreenVisibility(boolean shouldshowHelpScreen) {
        mEdit.putBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, shouldshowHelpScreen).apply();
    }

    public boolean createSessionFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, false);
    }

    public String getOrganisorId() {
        // Unlike the other string getters, this falls back to the fixed id "285612" instead of "",
        // so a value is returned even before setOrganizorId runs.
        return mPrefs.getString(ORGANIZOR_ID, "285612");
    }

    public void setOrganizorId(String orgainzorId) {
        mEdit.putString(ORGANIZOR_ID, orgainzorId).apply();
    }

    public String getSelectedTrackName() {
        return mPrefs.getString(SELECTED_TRACK_NAME, "");

    }

    public void setSelectedTrackName(String selectedTrackName) {
        mEdit.putString(SELECTED_TRACK_NAME, selectedTrackName).apply();
    }

    public String getAppImageUrl() {
        return mPrefs.getString(APP_IMAGE, "");
    }

    public void setAppImageUrl(String appImageUrl) {
        mEdit.putString(APP_IMAGE, appImageUrl).apply();
    }

    public boolean isHelpScreenVisibilityShown() {
        // HELP_SCREEN is separate from the side-menu and fragment help keys, and clearUser does
        // not reset it.
        return mPrefs.getBoolean(HELP_SCREEN, false);
    }

    public void setHelpScreenVisibility(boolean shouldshowHelpScreen) {
        mEdit.putBoolean(HELP_SCREEN, shouldshowHelpScreen).apply();

    }

    public boolean shoudlShowWelcomeVideo() {
        // The only boolean here that defaults to true, so the welcome video counts as due until it
        // is set to false.
        return mPrefs.getBoolean(WELCOMEVIDEO, true);
    }

    public void setShouldSHowWecomeVideo(boolean shouldSHowWecomeVideo) {
        mEdit.putBoolean(WELCOMEVIDEO, shouldSHowWecomeVideo).apply();
    }

    public void setFcmToken(String fcmToken) {
        mEdit.putString(FCM_TOKEN, fcmToken).apply();
    }

    public String getFcmToken() {
        return mPrefs.getString(FCM_TOKEN, "");
    }
    /**
     * Resets the token, email, image, name, profile id, start date, OTP, selected track, the
     * side-menu flag, the four fragment help flags, and the mobile-verified and profile-created
     * flags. It leaves event id, organizer id, app image, FCM token, current page, the
     * account-verification flag, the main help-screen flag and the welcome-video flag untouched.
     */
    public void clearUser() {
        setAccessToken("");
        setUserEmailId("");
        setUserProfileImage("");
        setUserName("");
        // This call and setProfileCreatedSuccessfully use commit, so clearUser blocks on two
        // synchronous disk writes.
        setStartDateOfEvent("");
        // SharedPreferences treats putString with null as removing the key, so getUserProfileId
        // afterwards returns its default "".
        setUserProfileId(null);
        setTempOtp("");
        setHelpScreenSideMenuVisibility(false);
        setfeedFragmentCreateSessionScreenVisibility(false);
        setMembersFragmentHelpScreenVisibility(false);
        setDiscussionFragmentHelpScreenVisibility(false);
        setCreateSessionFragmentHelpScreenVisibility(false);
        setMobileNumberVerified(false);
        setProfileCreatedSuccessfully(false);
        setSelectedTrackName("");
    }
}
