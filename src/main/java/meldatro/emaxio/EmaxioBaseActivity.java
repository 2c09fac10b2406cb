/*
 * Routes side-panel menu choices, the floating action button and barcode scan results to the app's
 * screens, as a base activity other screens can extend. handleMenuClick switches on the panel
 * item's key, looks up that item's EventConfig in the shared ConfigManager map by the item's type,
 * and for gated entries checks the stored access token and, for some keys, the status of the
 * cached home feed response. Depending on those checks it launches a feature screen, the login
 * screen or a Login Help alert dialog. The floating action button starts a barcode capture for a
 * result when a token is stored, and onActivityResult sends the scanned value to
 * GamificationManager. These paths read the ConfigManager, HomeFeedManager and
 * EcPreferencesManager singletons, so the config map and feed response must already be loaded
 * before a menu item is handled.
 */
package meldatro.emaxio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.meldatro.meldatro_payment_sdk.payment.ui.WebviewActivity;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.common_dto.SidePanel;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.FacebookFeedActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.ParticipantsListActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.feed.ui.TwitterFeedActivity;
import meldatro.emaxio.gamification.GamificationManager;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.emaxio.media.ui.ImagesListActivity;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.ui.EmbeddedTimelineActivity;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.ui.WebscreenActivity;
import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.Map;

/**
 * This base class is mainly used for passing
 * common data and methods those exists in Emaxio app.
 */
public class EmaxioBaseActivity extends EcBaseActivity {

    /**
     * Log tag for this class; it is also passed as the last argument of the gamification request
     * in onActivityResult.
     */
    private static final String TAG = EmaxioBaseActivity.class.getSimpleName();
    /**
     * Request code that ties the scan started in handlefabClicked to the barcode branch of
     * onActivityResult; results carrying any other request code go to the superclass.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    /**
     * Holds only the most recently shown alert dialog; each displayAlertDialog call overwrites it,
     * so dissmissAlertDialog can reach only that latest dialog.
     */
    private MaterialDialog mMaterialAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 21 vector drawables are not rendered natively, so AppCompat is told to inflate
        // vector resources itself; on newer versions this call is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }


    /**
     * Dispatches on the item's key; a key with no matching case does nothing, and a null key
     * throws NullPointerException because a switch on String calls hashCode. Most cases read the
     * EventConfig stored under the item's type and gate on its checkAuth: only the exact value
     * "yes" gates, so null or any other value launches directly. Gated cases fall into two groups:
     * some need only a non-empty stored token, others also need the cached feed status to equal
     * "031" and show a Login Help dialog otherwise.
     */
    @Override
    protected void handleMenuClick(EmaxioSidePanel navItemKey) {
        switch (navItemKey.key) {

            // Both keys share one path: a TermsAndConditionsActivity titled with the config alias
            // and loading the config url.
            case "about":
            case "webViews":
                launchAboutScreen(navItemKey);
                break;

            // Three-step gate: checkAuth is "yes", a non-empty token is stored, and the cached
            // feed status is "031". A null or empty token opens login with redirect
            // "agenda_screen"; a token with any other status shows the dialog instead of the
            // agenda.
            case "agenda":
                String key = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key);
                String checkAuth = eventParticipantConfig.checkAuth;
                if ("yes".equals(checkAuth)) {
                    String accessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        String statusCode = HomeFeedManager.getInstance().mFeedResponseDto.status;
                        if (!"031".equals(statusCode)) {
                            // The dialog text is built from the app name; for an app name of, say,
                            // Expo, it reads the fixed email sentence, two spaces, Expo, two
                            // spaces, then "is enabled only by event organiser.".
                            String accessDeniedMessage = getAppName();
                            String message = "Use the email id which you had used to buy ticket/register.";
                            message += "  " + accessDeniedMessage + "  " + "is enabled only by event organiser.";
                            displayAlertDialog(message, "Login Help!");
                        } else {
                            launchAgendaScreen();
                        }
                    } else {
                        // The redirect string names the requested screen and reaches
                        // UserInputActivity as the "redirect" extra.
                        launchLoginScreen("agenda_screen");
                    }
                } else {
                    launchAgendaScreen();
                }
                break;

            // Token-only gate: unlike agenda, the feed status is not checked. The panel type goes
            // to MediaActivity as the "type" extra, and a missing token opens login with an empty
            // redirect.
            case "media":
                String categoryKeyValue = navItemKey.type;
                EcConfig.EventConfig categoryKeyConifg = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(categoryKeyValue);
                String authResponse = categoryKeyConifg.checkAuth;
                if ("yes".equals(authResponse)) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        startActivitySafely(new Intent(this, MediaActivity.class).putExtra("type", navItemKey.type));
                    } else {
                        launchLoginScreen("");
                    }
                } else {
                    startActivitySafely(new Intent(this, MediaActivity.class).putExtra("type", navItemKey.type));
                }
                break;

            // Same token-only gate as media, but ImagesListActivity is started with no extras.
            case "photos":
                String key1 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig1 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key1);
                String checkAuth1 = eventParticipantConfig1.checkAuth;
                if ("yes".equals(checkAuth1)) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        startActivitySafely(new Intent(this, ImagesListActivity.class));
                    } else {
                        launchLoginScreen("");
                    }
                } else {
                    startActivitySafely(new Intent(this, ImagesListActivity.class));
                }
                break;

            // Same three-step gate as agenda, with redirect "activity_feed_screen"; both launching
            // branches pass the "appid" extra as the string "316" produced by String.valueOf.
            case "feed":
                String key2 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig2 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key2);
                String checkAuth2 = eventParticipantConfig2.checkAuth;
                if ("yes".equals(checkAuth2)) {
                    String accessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        String statusCode = HomeFeedManager.getInstance().mFeedResponseDto.status;
                        if (!"031".equals(statusCode)) {
                            String accessDeniedMessage = getAppName();
                            String message = "Use the email id which you had used to buy ticket/register.";
                            message += "  " + accessDeniedMessage + "  " + "is enabled only by event organiser.";
                            displayAlertDialog(message, "Login Help!");
                        } else {
                            startActivitySafely(new Intent(this, ActivityFeed.class).putExtra("appid", String.valueOf(316)));
                        }
                    } else {
                        launchLoginScreen("activity_feed_screen");
                    }
                } else {
                    startActivitySafely(new Intent(this, ActivityFeed.class).putExtra("appid", String.valueOf(316)));
                }
                break;

            // Same three-step gate as agenda, with redirect "speakers_screen"; launchSpeakers
            // takes no arguments and sends a fixed participants type rather than anything from
            // this config entry.
            case "speakers":
                String key5 = navItemKey.type;
                String speakerCategoryID = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key5).categoryId;
                EcConfig.EventConfig eventParticipantConfig5 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key5);
                String checkAuth5 = eventParticipantConfig5.checkAuth;
                if ("yes".equals(checkAuth5)) {
                    String accessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        String statusCode = HomeFeedManager.getInstance().mFeedResponseDto.status;
                        if (!"031".equals(statusCode)) {
                            String accessDeniedMessage = getAppName();
                            String message = "Use the email id which you had used to buy ticket/register.";
                            message += "  " + accessDeniedMessage + "  " + "is enabled only by event organiser.";
                            displayAlertDialog(message, "Login Help!");
                        } else {
                            launchSpeakers();
                        }
                    } else {
                        launchLoginScreen("speakers_screen");
                    }
                } else {
                    launchSpeakers();
                }
                break;

            // Five keys share a token-only gate and one screen. launchSponsers sends the item's
            // key as the "Media_TYpe" extra, which is the one value that differs between these
            // keys apart from the config entry looked up by type.
            case "sponsors":
            case "groupListData":
            case "awards":
            case "images":
            case "videos":
                String key4 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig4 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key4);
                String checkAuth4 = eventParticipantConfig4.checkAuth;
                if ("yes".equals(checkAuth4)) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        launchSponsers(navItemKey);
                    } else {
                        launchLoginScreen("");
                    }
                } else {
                    launchSponsers(navItemKey);
                }
                break;

            case "share":
                // Not gated; builds a plain-text share intent.
                launchShareApp();
                break;

            // The title comes from the panel item's value, not from the config alias, while the
            // url comes from the config entry. Behind a token-only gate, WebscreenActivity is
            // started with plain startActivity rather than startActivitySafely.
            case "floorPlan":
                String floorPlanTitle = navItemKey.value;
                String url3 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).url;
                EcConfig.EventConfig eventParticipantConfig6 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type);
                String checkAuth6 = eventParticipantConfig6.checkAuth;
                if ("yes".equals(checkAuth6)) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        Intent intent2 = new Intent(this, WebscreenActivity.class);
                        intent2.putExtra("url", url3);
                        intent2.putExtra("title", floorPlanTitle);
                        startActivity(intent2);
                    } else {
                        launchLoginScreen("");
                    }
                } else {
                    Intent intent2 = new Intent(this, WebscreenActivity.class);
                    intent2.putExtra("url", url3);
                    intent2.putExtra("title", floorPlanTitle);
                    startActivity(intent2);
                }
                break;

            // Not gated: TermsAndConditionsActivity gets this entry's alias as title and its url.
            case "tnc":
                Intent intent2 = new Intent(this, TermsAndConditionsActivity.class);
                intent2.putExtra("title", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).alias);
                intent2.putExtra("url", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).url);
                startActivitySafely(intent2);
                break;


            // Token-only gate. The alias is read twice and sent both as "title" and as "source",
            // so those two extras always carry the same value, alongside the config url.
            case "contact":
                String sourcePage = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).alias;
                String url2 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).url;
                String title2 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).alias;
                EcConfig.EventConfig eventParticipantConfig2a = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type);
                String checkAuth2a = eventParticipantConfig2a.checkAuth;
                if ("yes".equals(checkAuth2a)) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                        intent.putExtra("url", url2);
                        intent.putExtra("title", title2);
                        intent.putExtra("source", sourcePage);
                        startActivity(intent);
                    } else {
                        launchLoginScreen("");
                    }
                } else {
                    Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                    intent.putExtra("url", url2);
                    intent.putExtra("title", title2);
                    intent.putExtra("source", sourcePage);
                    startActivity(intent);
                }
                break;

            // Reads the fixed "enableTicket" config entry rather than the item's type. A non-empty
            // eventId opens EventsActivity with it; a null or empty eventId falls back to
            // WebviewActivity loading that entry's eventUrl.
            case "eventDetails":
                if (!TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").eventId)) {
                    String eventId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").eventId;
                    startActivitySafely(new Intent(this, EventsActivity.class).putExtra("eventId", eventId));
                } else {
                    Intent intent1 = new Intent(this, WebviewActivity.class);
                    String pageUrl = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").eventUrl;
                    intent1.putExtra("url", pageUrl);
                    startActivitySafely(intent1);
                }
                break;

            case "logout":
                logoutAndClearUserDetails();
                break;

            // Three-step gate with redirect "chat_listing_screen". Only the authorised branch adds
            // the "package_name" extra and uses startActivity; the ungated branch starts
            // ConversationActivity with no extras through startActivitySafely.
            case "chat":
                String key3 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig3 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key3);
                String checkAuth3 = eventParticipantConfig3.checkAuth;
                if ("yes".equals(checkAuth3)) {
                    String accessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        String statusCode = HomeFeedManager.getInstance().mFeedResponseDto.status;
                        if (!"031".equals(statusCode)) {
                            String accessDeniedMessage = getAppName();
                            String message = "Use the email id which you had used to buy ticket/register.";
                            message += "  " + accessDeniedMessage + "  " + "is enabled only by event organiser.";
                            displayAlertDialog(message, "Login Help!");
                        } else {
                            startActivity(new Intent(this, ConversationActivity.class).putExtra("package_name", "com.meldatro.emaxio.icee2016"));
                        }
                    } else {
                        launchLoginScreen("chat_listing_screen");
                    }

                } else {
                    startActivitySafely(new Intent(this, ConversationActivity.class));
                }
                break;

            // Three-step gate with redirect "participants_screen"; the detail screen receives the
            // panel type itself as its participants type.
            case "participants":
                String key7 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig7 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key7);
                String checkAuth7 = eventParticipantConfig7.checkAuth;
                if ("yes".equals(checkAuth7)) {
                    String accessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        String statusCode = HomeFeedManager.getInstance().mFeedResponseDto.status;
                        if (!"031".equals(statusCode)) {
                            String accessDeniedMessage = getAppName();
                            String message = "Use the email id which you had used to buy ticket/register.";
                            message += "  " + accessDeniedMessage + "  " + "is enabled only by event organiser.";
                            displayAlertDialog(message, "Login Help!");
                        } else {
                            launchAllParticipantsActivity(navItemKey);
                        }
                    } else {
                        launchLoginScreen("participants_screen");
                    }
                } else {

                    launchAllParticipantsActivity(navItemKey);
                }
                break;

            // Same gate and redirect as participants, but launchParticipantsDetailActivity sends
            // the config entry's categoryId as the participants type.
            case "participantType":
                String key8 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig8 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key8);
                String checkAuth8 = eventParticipantConfig8.checkAuth;
                if ("yes".equals(checkAuth8)) {
                    String accessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        String statusCode = HomeFeedManager.getInstance().mFeedResponseDto.status;
                        if (!"031".equals(statusCode)) {
                            String accessDeniedMessage = getAppName();
                            String message = "Use the email id which you had used to buy ticket/register.";
                            message += "  " + accessDeniedMessage + "  " + "is enabled only by event organiser.";
                            displayAlertDialog(message, "Login Help!");
                        } else {
                            launchParticipantsDetailActivity(navItemKey);
                        }
                    } else {
                        launchLoginScreen("participants_screen");
                    }
                } else {

                    launchParticipantsDetailActivity(navItemKey);
                }
                break;

            case "twitter":
                // Not gated; EmbeddedTimelineActivity starts with no extras.
                startActivitySafely(new Intent(this, EmbeddedTimelineActivity.class));
                break;

            case "twitterSearchFeed":
                // Not gated; opens the search-based Twitter feed screen.
                launchSearchTweetFeedScreen(navItemKey);
                break;


            // Token-only gate with redirect "venue_screen"; launchVenue reads its coordinates from
            // the cached feed response rather than from this config entry.
            case "venue":
                String key9 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig9 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key9);
                String checkAuth9 = eventParticipantConfig9.checkAuth;
                if ("yes".equals(checkAuth9)) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        launchVenue();
                    } else {
                        launchLoginScreen("venue_screen");
                    }
                } else {
                    launchVenue();
                }
                break;

            // Token-only gate; both branches build the EventUpdatesActivity intent from the
            // application context.
            case "eventUpdates":
                String key10 = navItemKey.type;
                EcConfig.EventConfig eventParticipantConfig10 = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(key10);
                String checkAuth10 = eventParticipantConfig10.checkAuth;
                if ("yes".equals(checkAuth10)) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
                        Intent eventUpdatesIntent = new Intent(getApplicationContext(), EventUpdatesActivity.class);
                        startActivity(eventUpdatesIntent);
                    } else {
                        launchLoginScreen("");
                    }
                } else {
                    Intent eventUpdatesIntent = new Intent(getApplicationContext(), EventUpdatesActivity.class);
                    startActivity(eventUpdatesIntent);
                }
                break;

            // Not gated: sends the fixed source "from_app_survey" and an empty "survey_parent_id",
            // unlike launchMultipleSurveyScreen, which takes the source from its caller and sends
            // no parent id.
            case "survey":
                Intent polls = new Intent(getApplicationContext(), MultipleSurveyListActivity.class);
                polls.putExtra("source", "from_app_survey");
                polls.putExtra("survey_parent_id", "");
                startActivity(polls);
                break;

            // Opens the same web-page screen as tnc, titled with this entry's alias and loading
            // its url, without any gate.
            case "facebook-feed":
                Intent fbIntent = new Intent(getApplicationContext(), TermsAndConditionsActivity.class);
                fbIntent.putExtra("title", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).alias);
                fbIntent.putExtra("url", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navItemKey.type).url);
                startActivity(fbIntent);
                break;

            // Reads the fixed "facebookPage" config entry and its facebookPage field, not the
            // item's type, and passes that value as "facebook_page_id".
            case "facebookPage":
                Intent fbFeedIntent = new Intent(getApplicationContext(), FacebookFeedActivity.class);
                String fbPageId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("facebookPage").facebookPage;
                fbFeedIntent.putExtra("facebook_page_id", fbPageId);
                startActivity(fbFeedIntent);
                break;

            case "brochures":
                // Calls the public overload, which hands the configured url to the system with
                // ACTION_VIEW.
                launchBrochure(this, navItemKey);
                break;

            case "setting":
                // Not gated; SettingActivity starts with no extras.
                Intent settingIntent = new Intent(getApplicationContext(), SettingActivity.class);
                startActivity(settingIntent);
                break;

            case "switchEvent":
                // Not gated; opens the event listing so another event can be chosen.
                Intent switchEvent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                startActivity(switchEvent);
                break;

        }
    }

    /**
     * Overrides the superclass hook with AgendaActivity; handleMenuClick calls it for the agenda
     * key whenever the gate passes or is off.
     */
    @Override
    public void launchAgendaScreen() {
        Intent intent = new Intent(this, AgendaActivity.class);
        startActivitySafely(intent);
    }

    /**
     * Sends the panel type itself as "participants_type", the config alias as the display name,
     * and the config's checkAuth as "auth_value", so the detail screen receives the same gate
     * value the menu checked.
     */
    private void launchAllParticipantsActivity(EmaxioSidePanel sidePanelItem) {
        String participantRepresentationalName = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePanelItem.type).alias;
        String participantsType = sidePanelItem.type;
        Intent intent = new Intent(this, ParticipantsDetailActivity.class);
        intent.putExtra("participants_representation_name", participantRepresentationalName);
        intent.putExtra("participants_type", participantsType);
        intent.putExtra("auth_value", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePanelItem.type).checkAuth);
        startActivity(intent);
    }

    /**
     * Differs from launchAllParticipantsActivity only in "participants_type", which here is the
     * config entry's categoryId instead of the panel type.
     */
    private void launchParticipantsDetailActivity(EmaxioSidePanel sidePanelItem) {
        String participantRepresentationalName = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePanelItem.type).alias;
        String participantsType = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePanelItem.type).categoryId;
        Intent intent = new Intent(this, ParticipantsDetailActivity.class);
        intent.putExtra("participants_representation_name", participantRepresentationalName);
        intent.putExtra("participants_type", participantsType);
        intent.putExtra("auth_value", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePanelItem.type).checkAuth);
        startActivity(intent);
    }

    private void launchParticipantsListScreen(EmaxioSidePanel sidePanel) {
        Intent intent = new Intent(this, ParticipantsListActivity.class);
        startActivitySafely(intent);
    }

    private boolean checkAuth(EmaxioSidePanel sidePanelItem) {
        String statusCode = HomeFeedManager.getInstance().mFeedResponseDto.status;
        return "031".equals(statusCode) && "yes".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePanelItem.type).checkAuth);
    }

    /**
     * Starts TwitterFeedActivity with an empty "twitter_search_feed_key" extra.
     */
    private void launchSearchTweetFeedScreen(EmaxioSidePanel sidePanel) {
        startActivity(new Intent(this, TwitterFeedActivity.class).putExtra("twitter_search_feed_key", ""));
    }

    /**
     * Shared by the about and webViews keys: the item's type selects the EventConfig whose alias
     * and url become the "title" and "url" extras.
     */
    private void launchAboutScreen(EmaxioSidePanel sidepanelItem) {
        EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidepanelItem.type);
        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
        intent.putExtra("title", eventConfig.alias);
        intent.putExtra("url", eventConfig.url);
        startActivitySafely(intent);
    }

    private void launchBrochure(Context context, SidePanel sidePanelItem) {

    }

    /**
     * Used by the brochures menu case: parses the config url into a Uri and asks the system to
     * view it with ACTION_VIEW, starting through the given context. If no installed app handles
     * the intent, Context.startActivity throws ActivityNotFoundException.
     */
    public void launchBrochure(Context context, EmaxioSidePanel sidePanelItem) {
        Map<String, EcConfig.EventConfig> eventConfigMap = ConfigManager.getInstance().mEventAppConfig.eventConfigMap;
        EcConfig.EventConfig eventConfig = eventConfigMap.get(sidePanelItem.type);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(eventConfig.url));
        context.startActivity(intent);
    }

    /**
     * Uses the fixed participants type "speakers" and sends no display name or auth value, unlike
     * the other two ParticipantsDetailActivity launchers.
     */
    private void launchSpeakers() {
        Intent intent = new Intent(this, ParticipantsDetailActivity.class);
        intent.putExtra("participants_type", "speakers");
        startActivity(intent);
    }

    /**
     * The title ("groupListSurveyName") and "categoryId" both come from the config entry under the
     * item's type, while "Media_TYpe" carries the item's key, such as "sponsors" or "videos".
     */
    private void launchSponsers(EmaxioSidePanel item) {
        Intent intent = new Intent(getApplicationContext(), ExpandableImageListActivity.class);
        intent.putExtra("Media_TYpe", item.key);
        intent.putExtra("groupListSurveyName", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).alias);
        intent.putExtra("categoryId", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).categoryId);
        startActivitySafely(intent);
    }

    /**
     * Builds an ACTION_SEND plain-text intent whose text combines the app name with a Google Play
     * listing link ending in getPackageName(), so the link follows the package of whichever build
     * runs. It is started with plain startActivity, so the system offers the sharing targets.
     */
    private void launchShareApp() {
        Intent sendIntent = new Intent();
        final String appName = getAppName();
        sendIntent.setAction(Intent.ACTION_SEND);
        String shareText = "Hey checkout " + appName + " app for Android https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Opens FeedActivity as the app's home screen.
     */
    public void launchEmaxioHome() {
        Intent intent = new Intent(this, FeedActivity.class);
        startActivitySafely(intent);
    }

    /**
     * Opens the survey list with the caller's source string and no parent id extra.
     */
    public void launchMultipleSurveyScreen(String launchComingFrom) {
        Intent polls = new Intent(getApplicationContext(), MultipleSurveyListActivity.class);
        polls.putExtra("source", launchComingFrom);
        startActivity(polls);
    }


    /**
     * Builds and shows a single-button dialog and stores it in mMaterialAlertDialog. The Ok
     * callback calls dissmissAlertDialog only when the message is non-empty; message is final so
     * the anonymous callback can read it.
     */
    public void displayAlertDialog(final String message, String dialogTitle) {
        mMaterialAlertDialog = new MaterialDialog.Builder(this)
                .title(dialogTitle)
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (!TextUtils.isEmpty(message)) {
                            dissmissAlertDialog();
                        }
                    }
                })
                .show();
    }

    /**
     * Dismisses only when a dialog exists and is still showing, so a call before any dialog was
     * shown, or a second call, does nothing.
     */
    public void dissmissAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

    /**
     * Opens the shared login screen: "source" is fixed to "login", "redirect" carries the caller's
     * screen name (empty for token-only gates), and the header text keys come from the app config.
     */
    protected void launchLoginScreen(String redirect) {
        Intent intent = new Intent(this, UserInputActivity.class);
        intent.putExtra("source", "login");
        intent.putExtra("redirect", redirect);
        intent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
        startActivitySafely(intent);
    }

    protected void launchVenue() {
        // Uses only the first location entry of the cached event details; an empty location list
        // makes get(0) throw IndexOutOfBoundsException.
        String venueLatitude = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location.get(0).latitude;
        String venueLongitude = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location.get(0).longitude;
        String venueName = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location.get(0).venueName;
        Intent mapIntent = new Intent(this, MapActivity.class);
        // Coordinates are stored as strings and parsed with Double.valueOf, so "12.97" becomes the
        // double 12.97 in the extra; a null value throws NullPointerException and a non-numeric
        // one throws NumberFormatException.
        mapIntent.putExtra("latitude", Double.valueOf(venueLatitude));
        mapIntent.putExtra("longitude", Double.valueOf(venueLongitude));
        mapIntent.putExtra("venue_name", venueName);
        startActivity(mapIntent);
    }

    /**
     * Handles only the barcode request; every other request code is forwarded to the superclass so
     * its own result handling still runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_BARCODE_CAPTURE) {
            // Only CommonStatusCodes.SUCCESS from the capture screen leads to reading the barcode;
            // any other result code shows a toast instead.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The scanned Barcode is read from the "Barcode" extra; its displayValue is
                    // the text logged and sent on.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Log.d(TAG, "======= barcode ====== " + barcode.displayValue);

                    // Sends the scanned value to GamificationManager with a callback; the callback
                    // logs the response fields and, only on status "success", shows a toast.
                    // Errors are only logged, so the user sees nothing when the request fails.
                    GamificationManager.getInstance().fetchGamificationResponse(getApplicationContext(), barcode.displayValue, new Callback<SaveGamificationResponseDto>() {
                        @Override
                        public void onSuccess(SaveGamificationResponseDto saveGamificationResponseDto) {
                            Log.d(TAG, "" + saveGamificationResponseDto.errorType);
                            Log.d(TAG, "" + saveGamificationResponseDto.message);
                            Log.d(TAG, "" + saveGamificationResponseDto.status);
                            // Only the exact status string "success" produces the toast; any other
                            // status, including null, is just logged.
                            if ("success".equals(saveGamificationResponseDto.status)) {
                                Toast.makeText(getApplicationContext(), "Code Read Successfully, Do more to get reward points", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(MeldatroError meldatroError) {
                            Log.d(TAG, "" + meldatroError);
                        }
                    }, TAG);
                    Log.d(TAG, "Barcode read: " + barcode.displayValue);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                // String.format fills the barcode_error resource's placeholder with the status
                // code's name; for a cancelled scan CommonStatusCodes.getStatusCodeString returns
                // "CANCELED".
                String errorString = String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode));
                Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Scanning needs a stored token, checked with TextUtils.isEmpty so a null or empty token both
     * count as logged out.
     */
    @Override
    public void handlefabClicked() {
        //Check authentication: if user is loggedin or not?
        String token = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            // Open widget to scan QR code
            Intent intent = new Intent(this, BarcodeCaptureActivity.class);
            // Autofocus on and flash off are the options handed to the capture screen; the result
            // comes back to onActivityResult under RC_BARCODE_CAPTURE.
            intent.putExtra("AutoFocus", true);
            intent.putExtra("UseFlash", false);
            startActivityForResult(intent, RC_BARCODE_CAPTURE);
        } else {
            //If user did not login then launch user input acitivty
            Intent intent = new Intent(this, UserInputActivity.class);
            // Unlike launchLoginScreen, this login intent carries no "redirect" extra, only the
            // fixed source and the header text keys.
            intent.putExtra("source", "login");
            intent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            startActivitySafely(intent);
        }
    }
}
