/*
 * Lazily created shared instance that turns a scanned barcode value into a gamification save
 * request and reports the server's answer through a Callback. fetchGamificationResponse builds the
 * request on an AsyncTask background thread from the saved event id, access token, barcode value
 * and current time, then on the main thread hands the JSON to GamificationConnectionManager with
 * listeners that forward the parsed response or wrap the Volley error in MeldatroError.
 * saveQrCodeData serializes a config request with a fixed app id and then constructs a
 * ConfigConnectionManager.
 */
package meldatro.emaxio.gamification;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.config.io.ConfigConnectionManager;
import meldatro.emaxio.gamification.io.GamificationConnectionManager;
import meldatro.emaxio.gamification.io.ServerQrCodeResponseDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationRequestDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Singleton class which acts as a proxy between controller and UI layer and io.
 */
public class GamificationManager extends BaseManager {
    private static final String TAG = GamificationManager.class.getSimpleName();

    /**
     * Null until getInstance first runs, and set back to null by cleanUp.
     */
    private static GamificationManager gamificationManager;

    @Override
    public void cleanUp() {
        // Only clears the static reference; the next getInstance builds a fresh manager, while
        // code still holding the old reference keeps using it.
        gamificationManager = null;
    }

    /**
     * Creates the manager on the first call and returns that same object on later calls until
     * cleanUp resets it.
     */
    public static GamificationManager getInstance() {
        if (gamificationManager == null)
            gamificationManager = new GamificationManager();
        return gamificationManager;
    }

    public void saveQrCodeData(Context context, final String dataInBarcode, Callback<ServerQrCodeResponseDto> saveQrCodeCallback) {

        ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // The app id is fixed in code rather than read from preferences.
        configRequestDto.appId = 316;

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run in parallel with other
        // AsyncTasks, unlike the plain execute used in fetchGamificationResponse, which queues on
        // the serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(configRequestDto);
                Log.d(TAG, "" + jsonString);
                return jsonString;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                new ConfigConnectionManager();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Gets success listener for the QR code request.
     */
    private Response.Listener<ServerQrCodeResponseDto> getSaveQrCodeSuccessListener(final Callback<ServerQrCodeResponseDto> saveQrCodeCallback) {
        // Forwards the parsed response unchanged to the caller's callback, on the thread where
        // Volley delivers results (the main thread by default).
        return new Response.Listener<ServerQrCodeResponseDto>() {

            @Override
            public void onResponse(ServerQrCodeResponseDto response) {

                saveQrCodeCallback.onSuccess(response);
            }
        };
    }

    /**
     * Gets error listener for the QR code request.
     */
    private Response.ErrorListener getSaveQrCodeFailureListener(final Callback<ServerQrCodeResponseDto> saveQrCodeCallback) {
        // Wraps the Volley error in an MeldatroError, so callers see one error type.
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                saveQrCodeCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * tag is set on the Volley request so a caller can cancel it by tag. context is used twice: on
     * the background thread to read preferences and on the main thread to queue the request.
     */
    public void fetchGamificationResponse(final Context context, final String barcodeValue, final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback, final String tag) {
        final SaveGamificationRequestDto saveGamificationRequestDto = new SaveGamificationRequestDto();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();

                // Event id and access token are read when the task runs, so the request carries
                // whatever values are saved at that moment.
                saveGamificationRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                saveGamificationRequestDto.id = barcodeValue;
                saveGamificationRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();

                // Locale.US keeps the digits and separators fixed whatever the device locale is;
                // the time zone is the device default. HH is the 24-hour clock, so 2:05:09 pm
                // formats its time part as 14:05:09.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                // The long is boxed to a Number, which DateFormat.format treats as epoch
                // milliseconds.
                saveGamificationRequestDto.date = sdf.format(System.currentTimeMillis());
                String jsonString = gson.toJson(saveGamificationRequestDto);
                // The request body carries the access token, so it is not logged
                Log.d(TAG, "Saving gamification data for event " + saveGamificationRequestDto.eventId);
                return jsonString;
            }

            @Override
            protected void onPostExecute(final String requestBody) {
                super.onPostExecute(requestBody);
                // A new connection manager is made for each call because it keeps no state between
                // requests.
                GamificationConnectionManager gamificationConnectionManager = new GamificationConnectionManager();

                gamificationConnectionManager.downloadSaveGamificationResponseFromUrl(context, requestBody, getGamificationSuccessResponse(saveGamificationResponseDtoCallback),
                        getGamificationErrorResponse(saveGamificationResponseDtoCallback), tag);
            }

        }.execute();
    }

    /**
     * Hands the parsed save response straight to the caller's callback.
     */
    private Response.Listener<SaveGamificationResponseDto> getGamificationSuccessResponse(final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback) {
        return new Response.Listener<SaveGamificationResponseDto>() {

            @Override
            public void onResponse(SaveGamificationResponseDto response) {
                saveGamificationResponseDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Failures reach the caller as MeldatroError wrapping the Volley error.
     */
    private Response.ErrorListener getGamificationErrorResponse(final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                saveGamificationResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }


}
