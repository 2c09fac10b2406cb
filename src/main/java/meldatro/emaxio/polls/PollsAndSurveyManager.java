/*
 * Fetches survey forms, submits filled-in answers and requests batches of surveys, sending each
 * call out as a Volley request through a new PollsAndSurveyConnectionManager. Each caller's
 * callback is wrapped in Volley success and error listeners built by the private factory methods,
 * so results arrive only through those listeners once the request completes. Form downloads and
 * batch fetches report failures as a MeldatroError. Form saves hand the raw VolleyError to a
 * ticketing SDK listener. Batch fetches take their survey ids from app-level or event-connect
 * configuration, depending on the source-screen string.
 */
package meldatro.emaxio.polls;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.TicketsManager;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.polls.io.PollsAndSurveyConnectionManager;
import meldatro.emaxio.polls.io.PollsAndSurveyDto;
import meldatro.emaxio.polls.io.dto.MultipleSurveyRequestDto;
import meldatro.emaxio.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.polls.io.dto.PollsSubmitDataDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.EcConfigManager;
import meldatro.eventconnectsdk.io.MeldatroError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PollsAndSurveyManager {

    public static final String TAG = PollsAndSurveyManager.class.getSimpleName();
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static PollsAndSurveyManager sPollsAndSurveyManager;
    public AttendeeDetailsResponseDto attendeeDetailsResponseDto;

    /**
     * The method is synchronized on the class, so two threads calling it at once cannot each
     * create an instance.
     */
    public static synchronized PollsAndSurveyManager getInstance() {
        if (sPollsAndSurveyManager == null) {
            sPollsAndSurveyManager = new PollsAndSurveyManager();
        }
        return sPollsAndSurveyManager;
    }

    /**
     * Downloads the form for surveyId and reports it to attendeeDownloadListener. The tag is set
     * on the Volley request, so the request can be cancelled by that tag through the queue.
     */
    public void downloadAttendeeFormData(String surveyId, Context context, final Callback<PollsAndSurveyDto> attendeeDownloadListener, final String tag) {

        PollsAndSurveyConnectionManager pollsAndSurveyConnectionManager = new PollsAndSurveyConnectionManager();
        pollsAndSurveyConnectionManager.downloadPollsAndSurveyFormData(surveyId, context, getDownloadSuccessListener(attendeeDownloadListener), getDownloadFailListener(attendeeDownloadListener), tag);

    }

    /**
     * Forwards the parsed PollsAndSurveyDto unchanged to the caller's onSuccess.
     */
    private Response.Listener<PollsAndSurveyDto> getDownloadSuccessListener(final Callback<PollsAndSurveyDto> attendeeDownloadListener) {

        return new Response.Listener<PollsAndSurveyDto>() {
            @Override
            public void onResponse(PollsAndSurveyDto response) {
                attendeeDownloadListener.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getDownloadFailListener(final Callback<PollsAndSurveyDto> attendeeDownloadListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Callers receive an MeldatroError wrapping the VolleyError, never the VolleyError
                // itself.
                attendeeDownloadListener.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Serializes the answers with Gson, so the body carries the keys data and surveyId from
     * PollsSubmitDataDto, then posts it to the save endpoint. The whole JSON, answers included, is
     * written to the info log under FormJsonStr.
     */
    public void savePollsData(PollsSubmitDataDto pollsSubmitDataDto, Context context, TicketsManager.SaveBuyerFormDataListener saveBuyerFormDataListener, String tag) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(pollsSubmitDataDto);
        Log.i("FormJsonStr", jsonStr);
        PollsAndSurveyConnectionManager connectionManager = new PollsAndSurveyConnectionManager();

        connectionManager.saveBuyerFormData(context,jsonStr,saveBuyerFormDataSuccessListener(saveBuyerFormDataListener), saveBuyerFormDataFailureListener(saveBuyerFormDataListener), tag);


    }

    /**
     * A null listener is allowed; in that case the saved response is simply dropped.
     */
    private Response.Listener<SaveBuyerFormDataDto> saveBuyerFormDataSuccessListener(final TicketsManager.SaveBuyerFormDataListener saveBuyerFormDataListener) {

        return new Response.Listener<SaveBuyerFormDataDto>() {
            @Override
            public void onResponse(final SaveBuyerFormDataDto response) {
                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaved(response);
                }
            }
        };
    }

    /**
     * Unlike the download path, the failure reaches the listener as the raw VolleyError, after its
     * stack trace is printed. A null listener is skipped.
     */
    private Response.ErrorListener saveBuyerFormDataFailureListener(final TicketsManager.SaveBuyerFormDataListener saveBuyerFormDataListener) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaveFailed(error);

                }
            }
        };
    }


    /**
     * Builds the request body from the survey ids that surveySourceScreen selects, then posts it;
     * an unrecognised source adds no ids. For example, with from_session_detail_screen, sourceId
     * s1 and a map entry s1 -> [a, b], the posted ids are a and b.
     */
    public void fetchMultipleSurveys(Context context,String surveySourceScreen,String sourceId, Callback<MultipleSurveyResponseDto> multipleSurveyResponseDtoCallback, String tag) {
        Gson gson=new Gson();
        MultipleSurveyRequestDto multipleSurveyRequestDto=new MultipleSurveyRequestDto();
        // Starts as a new empty list. The app and exhibitor branches replace it with the
        // configured list, while the two map branches copy ids into it.
        List<String> surveyIds =new ArrayList<>();
         if("from_app_survey".equals(surveySourceScreen)){
            // App-level and exhibitor surveys ignore sourceId, so every caller with this source
            // sends the same configured ids.
            surveyIds=ConfigManager.getInstance().mEventAppConfig.appConfig.appLevelSurvey.surveyIds;
             multipleSurveyRequestDto.surveyIds.addAll(surveyIds);
        }
        else if("from_exhibitor_survey".equals(surveySourceScreen)){
            surveyIds=ConfigManager.getInstance().mEventAppConfig.appConfig.exhibitorsSurvey;
             multipleSurveyRequestDto.surveyIds.addAll(surveyIds);
        }
        else if("from_session_detail_screen".equals(surveySourceScreen)){
             // For session screens the ids are looked up by sourceId. A sourceId absent from the
             // map adds no ids, so the request goes out empty.
             Map<String,List<String>> surveyStringListMap  =EcConfigManager.getInstance().mEcConfig.surveyStringListMap;
             if (surveyStringListMap.get(sourceId) != null) {
                 surveyIds.addAll(surveyStringListMap.get(sourceId));
             }
             if(!surveyIds.isEmpty())
             {
                 multipleSurveyRequestDto.surveyIds.addAll(surveyIds);
             }
        }
        else if("from_participant_profile_screen".equals(surveySourceScreen)){
             // Same lookup as the session branch, but against participantSurveyListMap, still
             // keyed by sourceId.
             Map<String,List<String>> surveyStringListMap  =EcConfigManager.getInstance().mEcConfig.participantSurveyListMap;
             if (surveyStringListMap.get(sourceId) != null) {
                 surveyIds.addAll(surveyStringListMap.get(sourceId));
             }
             if(!surveyIds.isEmpty())
             {
                 multipleSurveyRequestDto.surveyIds.addAll(surveyIds);
             }
        }


        // The request is sent even when no ids were added.
        String jsonStr = gson.toJson(multipleSurveyRequestDto);
        Log.d(TAG, "Multiple Surveys:=== "+jsonStr);
        PollsAndSurveyConnectionManager connectionManager=new PollsAndSurveyConnectionManager();
        connectionManager.fetchMultipleSurveysFromUrl(context, jsonStr, getMultipleSurveyResponseSuccessListener(multipleSurveyResponseDtoCallback), getMultipleSurveyResponseErrorListener(multipleSurveyResponseDtoCallback), tag);


    }

    /**
     * Logs the returned surveys list, then hands the whole response to onSuccess.
     */
    private Response.Listener<MultipleSurveyResponseDto> getMultipleSurveyResponseSuccessListener(final Callback<MultipleSurveyResponseDto> responseDtoCallback) {
        return new Response.Listener<MultipleSurveyResponseDto>() {
            @Override
            public void onResponse(MultipleSurveyResponseDto response) {
                Log.d(TAG,""+response.surveys);
                    responseDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Wraps the VolleyError in a MeldatroError, the same way the download path does.
     */
    private Response.ErrorListener getMultipleSurveyResponseErrorListener(final Callback<MultipleSurveyResponseDto> responseDtoCallback) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG,""+error);
                responseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }
}
