/*
 * Fetches app configuration over the network and spreads the event configuration across the app.
 * Each fetch serialises a ConfigRequestDto to JSON with Gson on an AsyncTask. It then hands the
 * JSON to a fresh ConfigConnectionManager, whose Volley listeners report back through a Callback.
 * A successful event fetch is stored in mEventAppConfig, applies its colours, and merges its
 * survey and event maps into the shared EcConfig. It also publishes the side panel list, and later
 * getters read from that stored config. A single lazily created instance holds this state until
 * cleanUp discards it.
 */
package meldatro.emaxio.config;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.citrus.sdk.classes.CitrusConfig;
import com.normelor.common.BaseManager;
import com.normelor.common.UIDataManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.common_dto.UIColors;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.config.io.ConfigConnectionManager;
import meldatro.eventconnectsdk.NavigationMenuManager;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.EcConfigManager;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.List;

public class ConfigManager extends BaseManager {
    private static final String TAG = ConfigManager.class.getSimpleName();
    /**
     * Set on the first getInstance call and cleared by cleanUp.
     */
    private static ConfigManager sConfigManager;
    /**
     * Null until an event config fetch succeeds, and null again in a new instance after cleanUp.
     * getSidepanelItem and setUIColours dereference it without a check.
     */
    public EventAppConfig mEventAppConfig;

    /**
     * Lazily creates the instance without locking. After cleanUp the next call returns a new,
     * empty manager.
     */
    public static ConfigManager getInstance() {
        if (sConfigManager == null) {
            sConfigManager = new ConfigManager();
        }
        return sConfigManager;
    }

    /**
     * Only the success listener for this fetch stores nothing, so the returned Config reaches the
     * caller and no shared state changes.
     */
    public void fetchConfig(final Context context, final String tag, int appId, final Callback<Config> callback) {

        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        configRequestDto.appId = 316;


        // doInBackground only serialises the request. onPostExecute runs on the main thread and
        // sends the request from there.
        AsyncTask<Void, Void, String> convertTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String rawJson = gson.toJson(configRequestDto);
                Log.d(TAG, "" + rawJson);
                return rawJson;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);

                // A new connection manager is created for each request, and the tag is passed
                // along with the request.
                ConfigConnectionManager connectionManager = new ConfigConnectionManager();
                connectionManager.fetchConfig(context, requestJson, tag, getConfigSuccessListener(callback), getConfigFailureListener(callback));
            }
        };
        convertTask.execute();
    }

    /**
     * The request is built from a fixed app id and the event id saved in preferences. The success
     * listener then updates shared state before calling the callback.
     */
    public void fetchEventAppConfig(final Context context, final String tag, final Callback<EventAppConfig> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        configRequestDto.appId = 316;
        String eventidTofetchDetails = EcPreferencesManager.getInstance(context).getEventId();
        // A null or empty stored event id falls back to the fixed id "201690", so the request
        // always carries some event id.
        if (TextUtils.isEmpty(eventidTofetchDetails)) {
            eventidTofetchDetails = "201690";
        }

        configRequestDto.eventId = eventidTofetchDetails;


        AsyncTask<Void, Void, String> convertTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String rawJson = gson.toJson(configRequestDto);
                Log.d(TAG, "" + rawJson);
                return rawJson;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);

                ConfigConnectionManager connectionManager = new ConfigConnectionManager();
                connectionManager.fetchEventAppConfig(context, requestJson, tag, getEventAppConfigSuccessListener(callback, context), getEventAppConfigErrorListener(callback));
            }
        };
        convertTask.execute();
    }


    /**
     * Needs mEventAppConfig and its appConfig to be set, as the event config success listener does
     * before calling this. Colour values are copied as received, with no parsing or validation.
     */
    public void setUIColours() {
        EventAppConfig eventAppConfig = ConfigManager.getInstance().mEventAppConfig;

        UIColors colors = new UIColors();

        colors.headingTextColour = eventAppConfig.appConfig.headingTextColour;
        colors.subHeadingTextColour = eventAppConfig.appConfig.subHeadingTextColour;
        colors.backgroundColour = eventAppConfig.appConfig.backgroundColour;
        colors.cardColour = eventAppConfig.appConfig.cardColour;
        colors.sidePanelTextColour = eventAppConfig.appConfig.sidePanelTextColour;
        colors.sidePanelColour = eventAppConfig.appConfig.sidePanelColour;
        colors.primaryColour = eventAppConfig.appConfig.primaryColour;
        colors.secondaryColour = eventAppConfig.appConfig.secondaryColour;
        colors.screenTitleColour = eventAppConfig.appConfig.screenTitleColour;


        // The secondary colour becomes the dark primary, and the primary colour also serves as the
        // accent.
        CitrusConfig.getInstance().setColorPrimary(colors.primaryColour);
        CitrusConfig.getInstance().setColorPrimaryDark(colors.secondaryColour);
        CitrusConfig.getInstance().setAccentColor(colors.primaryColour);

        UIDataManager.getInstance().setUIColors(colors);

    }


    private Response.Listener<EventAppConfig> getEventAppConfigSuccessListener(final Callback<EventAppConfig> callback, final Context context) {

        return new Response.Listener<EventAppConfig>() {

            @Override
            public void onResponse(EventAppConfig eventAppConfig) {

                // Assigned before setUIColours, because setUIColours reads the config back through
                // getInstance().
                mEventAppConfig = eventAppConfig;

                Log.d(TAG, "EventConfigNew" + eventAppConfig.appId);

                setUIColours();

                // Mutates the EcConfig object shared through EcConfigManager. putAll overwrites
                // existing keys, so when both hold key "a", the value from this response wins.
                EcConfig ecConfig = EcConfigManager.getInstance().mEcConfig;

                if (mEventAppConfig.eventConfigMap != null && !mEventAppConfig.eventConfigMap.isEmpty()) {
                    ecConfig.eventConfigMap.putAll(mEventAppConfig.eventConfigMap);
                }

                // Null or empty maps are skipped, so earlier entries in ecConfig stay untouched
                // rather than being cleared.
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.surveyStringListMap != null && !mEventAppConfig.appConfig.surveyStringListMap.isEmpty()) {
                    ecConfig.surveyStringListMap.putAll(mEventAppConfig.appConfig.surveyStringListMap);
                }

                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.participantSurveyListMap != null && !mEventAppConfig.appConfig.participantSurveyListMap.isEmpty()) {
                    ecConfig.participantSurveyListMap.putAll(mEventAppConfig.appConfig.participantSurveyListMap);
                }

                // An empty surveyId leaves the existing ecConfig.surveyId in place. The same rule
                // applies to loginHeaderText below.
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.surveyId != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.surveyId)) {
                    ecConfig.surveyId = mEventAppConfig.appConfig.surveyId;
                }

                if (mEventAppConfig.appConfig != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.loginHeaderText)) {
                    ecConfig.loginHeaderText = mEventAppConfig.appConfig.loginHeaderText;
                }

                // The list is passed on even when null, which replaces whatever
                // NavigationMenuManager held before.
                List<EmaxioSidePanel> navigationMenuItemList = eventAppConfig.sidePanel;

                NavigationMenuManager.getInstance().setNavigationMenuItemList(navigationMenuItemList);
                // Called last, so when the caller receives the config the colours, maps and menu
                // are already updated.
                callback.onSuccess(eventAppConfig);

            }
        };

    }

    /**
     * Wraps the Volley failure in MeldatroError. mEventAppConfig and ecConfig keep their previous
     * values.
     */
    private Response.ErrorListener getEventAppConfigErrorListener(final Callback<EventAppConfig> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<Config> getConfigSuccessListener(final Callback<Config> callback) {
        return new Response.Listener<Config>() {

            @Override
            public void onResponse(Config config) {
                callback.onSuccess(config);
            }
        };

    }

    private Response.ErrorListener getConfigFailureListener(final Callback<Config> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }


    /**
     * Linear search returning the first panel whose key equals menuType. It returns null when
     * nothing matches, including when menuType is null.
     */
    public EmaxioSidePanel getSidepanelItem(String menuType) {

        EmaxioSidePanel emaxioSidePanel = null;

        for (EmaxioSidePanel myEmaxioSidePanel : mEventAppConfig.sidePanel) {
            if (myEmaxioSidePanel.key.equals(menuType)) {
                emaxioSidePanel = myEmaxioSidePanel;
                break;
            }
        }
        return emaxioSidePanel;
    }

    /**
     * Walks mEventAppConfig, appConfig, authFlow and launchScreen. It returns "" if any of them is
     * null or the screen name is empty, so callers can test with isEmpty instead of null.
     */
    public String getLaunchScreen() {

        return (mEventAppConfig != null && mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.authFlow != null && mEventAppConfig.appConfig.authFlow.launchScreen != null && !mEventAppConfig.appConfig.authFlow.launchScreen.isEmpty()) ? mEventAppConfig.appConfig.authFlow.launchScreen : "";


    }

    /**
     * Looks up the alias for the item's type in eventConfigMap. It returns "" when the config, the
     * map, the item, its type or the type's entry is missing or empty.
     */
    public String getAppFeaturesName(EcConfig.NavigationMenu itemDto) {

        // Example: with eventConfigMap holding key "x" whose entry has alias "Speakers", an item
        // of type "x" yields "Speakers". Type "y" yields "".
        return (mEventAppConfig != null && mEventAppConfig.eventConfigMap != null && !mEventAppConfig.eventConfigMap.isEmpty() && itemDto != null && itemDto.type != null && !itemDto.type.isEmpty() && mEventAppConfig.eventConfigMap.get(itemDto.type) != null)
                ? getInstance().mEventAppConfig.eventConfigMap.get(itemDto.type).alias : "";

    }


    /**
     * Only drops the static reference. EcConfig, UIDataManager and NavigationMenuManager keep
     * whatever this manager already pushed into them.
     */
    @Override
    public void cleanUp() {
        sConfigManager = null;
    }
}
