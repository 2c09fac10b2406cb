/*
 * Builds a JSON object from the five form fields and posts it with a plain StringRequest on the
 * shared Volley queue. The answer body goes to the listener as text, without parsing, and any
 * Volley failure goes to its error method.
 */
package meldatro.emaxio.about;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

import java.nio.charset.StandardCharsets;

/**
 * Sends the enquiry form's answers to the backend and hands its raw answer to the listener.
 */
public class AboutEmaxioManager {

    private static final String TAG = AboutEmaxioManager.class.getSimpleName();
    /**
     * Lazily created on the first getInstance, and the instance holds no state.
     */
    private static AboutEmaxioManager sAboutEmaxioManager;

    public static AboutEmaxioManager getInstance() {
        if (sAboutEmaxioManager == null) {
            sAboutEmaxioManager = new AboutEmaxioManager();
        }
        return sAboutEmaxioManager;
    }

    public void fetchSaveDataToPipeDriveResponse(Context context, String userName, String emailId, String mobileNo, String placeName,
                                                 String comments, final SendDataToPipeDriveSuccessListener listener) {
        final JsonObject enquiry = new JsonObject();
        enquiry.addProperty("name", userName);
        enquiry.addProperty("emailId", emailId);
        enquiry.addProperty("mobileNo", mobileNo);
        enquiry.addProperty("placeName", placeName);
        enquiry.addProperty("comments", comments);
        // The path comes from the save_enquiry string resource and is turned into a full URL by
        // EmaxioUrlUtility.
        StringRequest request = new StringRequest(Request.Method.POST, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.save_enquiry)),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley calls both listeners on the main thread, so the callback may
                        // touch views.
                        listener.onPipeDriveDataSentSuccessListener(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onPipeDriveDataSentErrorListener(error);
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // Together with getBody, this replaces StringRequest's form-encoded body with the
                // JSON object.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The object is serialised on each getBody call, from the values captured when the
                // request was built.
                return enquiry.toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        // Tagged with the class name, so VolleyManager.cancelRequest with that name cancels it.
        request.setTag(TAG);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    public interface SendDataToPipeDriveSuccessListener {

        void onPipeDriveDataSentSuccessListener(String response);

        void onPipeDriveDataSentErrorListener(VolleyError volleyError);
    }
}
