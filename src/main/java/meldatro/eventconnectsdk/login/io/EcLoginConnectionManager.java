/*
 * Wraps each account endpoint (login, PIN creation, profile, OTP send, verify and resend, forgot
 * and reset password, sign-up, mobile verification) in a Volley POST. Each request method follows
 * one path: a URL helper turns a string resource into the final address through EmaxioUrlUtility
 * and logs it. A GsonRequest is then built with the caller's body and a response class and added
 * to the shared VolleyManager queue. Results arrive only through the listener pair passed in. The
 * class keeps no state beyond TAG, so any instance behaves the same.
 */
package meldatro.eventconnectsdk.login.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.login.SignUpResponseDto;
import meldatro.eventconnectsdk.login.io.dto.CreatePinResposneDto;
import meldatro.eventconnectsdk.login.io.dto.DigitsVerifyMobileNumberResponseDto;
import meldatro.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.EmaxioUrlUtility;

public class EcLoginConnectionManager{

    public static final String TAG = EcLoginConnectionManager.class.getSimpleName();

    /**
     * The reply is parsed into LoginResponseDto. The tag is what a caller later passes to the
     * queue's cancelAll to drop this request.
     */
    public void loginUser(Context context, String requestBody, Response.Listener<LoginResponseDto> loginUserResponseDtoListener, Response.ErrorListener loginUserErrorListener, String tag) {
        // The fifth argument is passed as null and requestBody is sent as given. This method
        // neither builds nor checks the body, so its content is up to the caller.
        GsonRequest<LoginResponseDto> loginUserGsonRequest = new GsonRequest<LoginResponseDto>(context, Request.Method.POST, constructLoginUrl(context), LoginResponseDto.class, null, requestBody, loginUserResponseDtoListener, loginUserErrorListener);
        loginUserGsonRequest.setTag(tag);
        // Each method here adds to the queue from VolleyManager.getInstance(context), so all these
        // requests share one queue and its tag-based cancellation.
        VolleyManager.getInstance(context).getRequestQueue().add(loginUserGsonRequest);
    }

    /**
     * Public, unlike the forgot-password, reset, sign-up, resend and mobile helpers below. It logs
     * the URL on every call.
     */
    public String constructLoginUrl(Context context) {
        String ecLoginUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.login));
        Log.d(TAG, ecLoginUrl);
        return ecLoginUrl;
    }


    /**
     * Same pattern as loginUser; replies parse into CreatePinResposneDto.
     */
    public void createPinForUser(Context context, String requestBody, Response.Listener<CreatePinResposneDto> createPinResponseDtoListener, Response.ErrorListener createPinErrorListener, String tag) {
        GsonRequest<CreatePinResposneDto> createPinGsonRequest = new GsonRequest<CreatePinResposneDto>(context, Request.Method.POST, constructCreatePinUrl(context), CreatePinResposneDto.class, null, requestBody, createPinResponseDtoListener, createPinErrorListener);
        createPinGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(createPinGsonRequest);
    }

    /**
     * Reads the create_pin resource.
     */
    public String constructCreatePinUrl(Context context) {
        String ecCreatePinUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.create_pin));
        Log.d(TAG, ecCreatePinUrl);
        return ecCreatePinUrl;
    }

    /**
     * The profile is fetched with a POST, not a GET.
     */
    public void fetchUserProfile(Context context, String requestBody, Response.Listener<ViewProfileResponseDto> viewProfileResponseDtoListener, Response.ErrorListener viewProfileErrorListener, String tag) {
        // The address comes from the profile resource via fetchUserProfileUrl, which only builds
        // the URL and sends nothing itself.
        GsonRequest<ViewProfileResponseDto> viewProfileGsonRequest = new GsonRequest<ViewProfileResponseDto>(context, Request.Method.POST, fetchUserProfileUrl(context), ViewProfileResponseDto.class, null, requestBody, viewProfileResponseDtoListener, viewProfileErrorListener);
        viewProfileGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(viewProfileGsonRequest);
    }

    /**
     * Public, so the profile address can be read without sending a request.
     */
    public String fetchUserProfileUrl(Context context) {
        String ecProfileUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.profile));
        Log.d(TAG, ecProfileUrl);
        return ecProfileUrl;
    }

    ///Send OTP Request
    public void sendOtpToUser( Context context, String requestBody,
                              Response.Listener<VerifyPhoneResponseDto> sendOtpResponseDtoListener, Response.ErrorListener sendOtpErrorListener,String tag) {
        GsonRequest<VerifyPhoneResponseDto> sendOtpGsonRequest = new GsonRequest<VerifyPhoneResponseDto>(context, Request.Method.POST, constructVerifyPhoneUrl(context), VerifyPhoneResponseDto.class, null, requestBody, sendOtpResponseDtoListener, sendOtpErrorListener);
        sendOtpGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(sendOtpGsonRequest);

    }


    /**
     * Named for phone verification but reads the send_otp resource.
     */
    public String constructVerifyPhoneUrl(Context context) {
        String ecSendOtpUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.send_otp));
        Log.d(TAG, ecSendOtpUrl);
        return ecSendOtpUrl;

    }
    //Verify OTP Request
    public void verifyOtpToUser( Context context, String requestBody,
                                Response.Listener<VerifyOtpResposneDto> verifyOtpResponseDtoListener, Response.ErrorListener verifyOtpErrorListener,String tag) {
        GsonRequest<VerifyOtpResposneDto> verifyOtpGsonRequest = new GsonRequest<VerifyOtpResposneDto>(context, Request.Method.POST, constructVerifyOtpUrl(context), VerifyOtpResposneDto.class, null, requestBody, verifyOtpResponseDtoListener, verifyOtpErrorListener);
        verifyOtpGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(verifyOtpGsonRequest);
    }


    /**
     * Posts to the resend_otp address. Its helper, constructResendOtpUrl, is private and sits
     * further down.
     */
    public void resendOtpRequest( Context context, String requestBody,
                                Response.Listener<ResendOtpResponse> resendOtpResponseDtoListener, Response.ErrorListener resendOtpErrorListener,String tag) {
        GsonRequest<ResendOtpResponse> resendOtpGsonRequest = new GsonRequest<ResendOtpResponse>(context, Request.Method.POST, constructResendOtpUrl(context), ResendOtpResponse.class, null, requestBody, resendOtpResponseDtoListener, resendOtpErrorListener);
        resendOtpGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(resendOtpGsonRequest);
    }


    /**
     * Public. It follows the same steps as the other helpers: resource lookup,
     * EmaxioUrlUtility.getFinalUrl, then a debug log.
     */
    public String constructVerifyOtpUrl(Context context) {
        String ecVerifyOtpUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.activate_account));
        Log.d(TAG, ecVerifyOtpUrl);
        return ecVerifyOtpUrl;
    }

    //forgot password
    public void forgotPasswordResponseFromUrl(Context context, String requestBody, String tag, final Response.Listener<ForgotPasswordResponseDto> forgotPasswordResponseListener, Response.ErrorListener forgotPasswordErrorListener){
        GsonRequest<ForgotPasswordResponseDto> forgotPasswordGsonRequest = new GsonRequest<ForgotPasswordResponseDto>(context, Request.Method.POST, constructForgotPasswordUrl(context), ForgotPasswordResponseDto.class, null, requestBody, forgotPasswordResponseListener, forgotPasswordErrorListener);
        forgotPasswordGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(forgotPasswordGsonRequest);

    }
    /**
     * Private, so this URL is reachable only through forgotPasswordResponseFromUrl.
     */
    private String constructForgotPasswordUrl(Context context) {
        String ecForgotPasswordUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.forgot_password));
        Log.d(TAG, ecForgotPasswordUrl);
        return ecForgotPasswordUrl;
    }


    //Reset Password
    public void resetPasswordResponse(Context context, String requestBody,String tag, final Response.Listener<ResetPasswordResponseDto> resetPasswordResponseDtoListener, Response.ErrorListener resetPasswordErrorListener ){
        GsonRequest<ResetPasswordResponseDto> resetPasswordGsonRequest = new GsonRequest<ResetPasswordResponseDto>(context, Request.Method.POST, constructResetPasswordUrl(context), ResetPasswordResponseDto.class, null, requestBody, resetPasswordResponseDtoListener, resetPasswordErrorListener);
        resetPasswordGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(resetPasswordGsonRequest);
    }

    /**
     * Reads the reset_password resource.
     */
    private String constructResetPasswordUrl(Context context) {
        String ecResetPasswordUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.reset_password));
        Log.d(TAG, ecResetPasswordUrl);
        return ecResetPasswordUrl;
    }

    //SignUp

    public void signUpUser(Context context, String requestBody, String tag, Response.Listener<SignUpResponseDto>signupResponseSuccessListener,Response.ErrorListener signUpResponseFailureListener){
        GsonRequest<SignUpResponseDto> signUpGsonRequest = new GsonRequest<SignUpResponseDto>(context, Request.Method.POST, constructSignUpUrl(context), SignUpResponseDto.class, null, requestBody, signupResponseSuccessListener, signUpResponseFailureListener);
        signUpGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(signUpGsonRequest);
    }
    /**
     * Resolves the signup resource on each call; nothing is cached here, so any change in what
     * getFinalUrl returns applies to the next request.
     */
    private String constructSignUpUrl(Context context) {
        String ecSignUpUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.signup));
        Log.d(TAG, ecSignUpUrl);
        return ecSignUpUrl;
    }

    private String constructResendOtpUrl(Context context) {
        String ecResendOtpUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.resend_otp));
        Log.d(TAG, ecResendOtpUrl);
        return ecResendOtpUrl;
    }


    /**
     * Takes no tag, so the request is left untagged and cancelAll with a tag does not reach it. It
     * posts to the manage_mobile address.
     */
    public void fetchVerifyMobileResponseDto(Context context, String requestBody, final Response.Listener<DigitsVerifyMobileNumberResponseDto> verifyMobileNumberReSuccessListener, Response.ErrorListener verifyMobileNumberErrorListener) {
        GsonRequest<DigitsVerifyMobileNumberResponseDto> verifyMobileGsonReq = new GsonRequest<DigitsVerifyMobileNumberResponseDto>(context, Request.Method.POST, constructVerifyMobileUrl(context), DigitsVerifyMobileNumberResponseDto.class, null, requestBody, verifyMobileNumberReSuccessListener, verifyMobileNumberErrorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(verifyMobileGsonReq);
        // Logged after the add, so this line appears once the request is already queued. It prints
        // the request object's toString.
        Log.d(TAG, "VerifyMobileGsonReq.=" + verifyMobileGsonReq);

    }
    /**
     * Reads the manage_mobile resource.
     */
    private String constructVerifyMobileUrl(Context context) {
        String ecVerifyMobileUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.manage_mobile));
        Log.d(TAG, ecVerifyMobileUrl);
        return ecVerifyMobileUrl;
    }
}
