/*
 * Builds the survey endpoints from string resources, runs each through UrlUtility.getFinalUrl, and
 * queues GsonRequests on the VolleyManager queue for the given context. The form download is a GET
 * with the survey id as a query parameter. The save and the batch fetch are POSTs whose JSON body
 * string comes from PollsAndSurveyManager. Each response is parsed into the DTO class passed to
 * its request and delivered to the listeners the caller supplied, and every request carries the
 * caller's tag.
 */
package meldatro.emaxio.polls.io;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.UrlUtility;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.polls.io.dto.MultipleSurveyResponseDto;

public class PollsAndSurveyConnectionManager {

    private static final String TAG = PollsAndSurveyConnectionManager.class.getSimpleName();

    /**
     * Returns nothing; the result reaches successListener or errorListener once Volley completes
     * the request.
     */
    public void downloadPollsAndSurveyFormData(String surveyId, Context context, Response.Listener<PollsAndSurveyDto> successListener, Response.ErrorListener errorListener, String tag) {
        String url = generatePollsUrl(context, surveyId);

        GsonRequest<PollsAndSurveyDto> gsonRequest = new GsonRequest<>(context, Request.Method.GET, url,
                PollsAndSurveyDto.class, successListener, errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    private String generatePollsUrl(Context context, String surveyId) {
        String pollsUrl = context.getString(R.string.polls_url);
        pollsUrl = UrlUtility.getFinalUrl(context, pollsUrl);
        Uri pollsUri = Uri.parse(pollsUrl);
        // appendQueryParameter encodes the value and joins it with & if the final URL already has
        // a query. For example, base .../polls and id a b gives .../polls?surveyId=a%20b.
        String url = pollsUri.buildUpon()
                .appendQueryParameter("surveyId", surveyId)
                .build().toString();
        Log.d(TAG, url);
        return url;
    }

    public void saveBuyerFormData(Context context, String jsonDataStr, Response.Listener<SaveBuyerFormDataDto> success, Response.ErrorListener errorListener, String tag) {

        String saveSurveyUrl = UrlUtility.getFinalUrl(context, context.getString(R.string.save_survey));
        GsonRequest<SaveBuyerFormDataDto> saveSurveyRequest = new GsonRequest<SaveBuyerFormDataDto>(context, Request.Method.POST, saveSurveyUrl, SaveBuyerFormDataDto.class, null, jsonDataStr, success, errorListener);
        saveSurveyRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(saveSurveyRequest);
    }

    /**
     * requestBody is sent exactly as given, and the URL is rebuilt from resources on every call.
     */
    public void fetchMultipleSurveysFromUrl(Context context, String requestBody,
                                                Response.Listener<MultipleSurveyResponseDto> multipleSurveyResponseDtoSuccessListener,
                                                Response.ErrorListener errorListener, String tag) {
        Log.d(TAG, ""+requestBody);
        GsonRequest<MultipleSurveyResponseDto> gsonRequest=new GsonRequest<>(context, Request.Method.POST, generateMultipleSurveyUrl(context),
                MultipleSurveyResponseDto.class, null, requestBody, multipleSurveyResponseDtoSuccessListener, errorListener);

        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    private String generateMultipleSurveyUrl(Context context) {
        String multipleSurveyUrl = context.getString(R.string.get_multiple_surveys);
        multipleSurveyUrl = UrlUtility.getFinalUrl(context, multipleSurveyUrl);
        return multipleSurveyUrl;
    }
}
