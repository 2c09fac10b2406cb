/*
 * Runs the account flows as a chain of steps in one form. Every button ends in onButtonClick,
 * which either switches step or, once filled() passes, calls one request method. That method shows
 * the progress dialog, builds JSON from the field texts via body() or tokenBody(), and posts it
 * with an Answer that branches on the reply's status. Sign-up goes signUp, sendOtp, verifyOtp,
 * saveVerifiedMobile, createPin and then back to login; forgot PIN goes forgotPin, resetPin,
 * login; login stores the session and opens the feed. Hidden rows keep their text, so later steps
 * reuse the email and mobile typed earlier.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.normelor.common_dto.BaseRequestDto;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.EcBaseManager;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.io.EcConfigManager;
import meldatro.eventconnectsdk.login.SignUpResponseDto;
import meldatro.eventconnectsdk.login.io.EcLoginConnectionManager;
import meldatro.eventconnectsdk.login.io.dto.AccountRequestDto;
import meldatro.eventconnectsdk.login.io.dto.CreatePinResposneDto;
import meldatro.eventconnectsdk.login.io.dto.DigitsVerifyMobileNumberResponseDto;
import meldatro.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.eventconnectsdk.user.io.UserConnectionManager;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

/**
 * The steps of UserInputActivity in one form: log in, sign up, OTP, create PIN, forgot PIN, reset
 * PIN and the own profile. Each step shows its fields and posts them when its button is tapped.
 */
public class UserInputFragment extends EcBaseFragment {

    private static final String TAG = UserInputFragment.class.getSimpleName();
    /**
     * Step indexes into STEP_VIEWS and ACTIONS, so the rows of both arrays must stay in this
     * order.
     */
    private static final int LOGIN = 0, SIGN_UP = 1, OTP = 2, CREATE_PIN = 3, FORGOT_PIN = 4, RESET_PIN = 5, PROFILE = 6;
    /**
     * The form rows each step shows, by step; the login image and header show on all but the
     * profile step.
     */
    private static final int[][] STEP_VIEWS = {
            {R.id.input_email, R.id.input_pin, R.id.sign_up_button, R.id.forgot_pin_button},
            {R.id.input_email, R.id.input_mobile, R.id.back_to_login_button},
            {R.id.input_otp, R.id.resend_otp_button, R.id.back_to_login_button},
            {R.id.input_pin, R.id.back_to_login_button},
            {R.id.input_email, R.id.back_to_login_button},
            {R.id.input_reset_code, R.id.input_pin, R.id.back_to_login_button},
            {R.id.input_name, R.id.input_mobile, R.id.input_summary, R.id.input_website}};
    /**
     * The action button's label for each step, indexed like STEP_VIEWS; alert() also passes the
     * current one to its dialog.
     */
    private static final int[] ACTIONS = {R.string.action_login, R.string.action_sign_up, R.string.action_verify_otp,
            R.string.action_create_pin, R.string.action_send_reset_code, R.string.action_reset_pin, R.string.action_save_profile};
    /**
     * Serves the requests of every step; saveProfile alone uses a UserConnectionManager instead.
     */
    private final EcLoginConnectionManager mLoginConnectionManager = new EcLoginConnectionManager();
    /**
     * The inflated layout; every field lookup goes through it, so no helper may run before
     * onCreateView sets it.
     */
    private View mView;
    /**
     * The step on screen; onButtonClick reads it to pick the request, and alert() to pick the
     * label.
     */
    private int mStep;
    /**
     * The profile last loaded by refresh(), or null until one arrives; saveProfile copies
     * showContactNo from it.
     */
    private ViewProfileResponseDto.Profile mProfile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_input, container, false);
        Intent intent = getActivity().getIntent();
        // The header extra wins; when it is missing or empty, the configured login header text is
        // shown instead.
        String header = intent.getStringExtra(EcConstants.Bundlekeys.HEADER_TEXT_KEYS);
        ((TextView) mView.findViewById(R.id.header_text)).setText(TextUtils.isEmpty(header)
                ? EcConfigManager.getInstance().mEcConfig.loginHeaderText : header);
        ((NetworkImageView) mView.findViewById(R.id.login_image)).setImageUrl(prefs().getAppImageUrl(),
                ImageCacheManager.getInstance(getContext()).getImageLoader());
        // One listener for all five buttons; it hands the clicked view's id to onButtonClick,
        // which tells them apart.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v.getId());
            }
        };
        for (int id : new int[]{R.id.action_button, R.id.resend_otp_button, R.id.sign_up_button, R.id.forgot_pin_button, R.id.back_to_login_button}) {
            mView.findViewById(id).setOnClickListener(listener);
        }
        // SCREEN_TYPE defaults to 0 when absent; only the EDIT_PROFILE value opens the profile
        // step and loads the profile, anything else starts at login.
        if (intent.getIntExtra(EcConstants.IntentKeys.SCREEN_TYPE, 0) == EcConstants.NavigationMenuItemKeys.EDIT_PROFILE) {
            showStep(PROFILE);
            refresh();
        } else {
            showStep(LOGIN);
        }
        return mView;
    }

    /**
     * Loads the own profile into the profile step.
     */
    @Override
    public void refresh() {
        displayDialog();
        Answer<ViewProfileResponseDto> answer = new Answer<ViewProfileResponseDto>() {
            @Override
            void onAnswer(ViewProfileResponseDto response) {
                // Fields are filled only when the reply holds a profile; otherwise they stay as
                // they are and mProfile keeps its previous value.
                if (response.profile != null) {
                    mProfile = response.profile;
                    setText(R.id.input_name, mProfile.name);
                    setText(R.id.input_mobile, mProfile.mobileNumber);
                    setText(R.id.input_summary, mProfile.summary);
                    setText(R.id.input_website, mProfile.website);
                }
            }
        };
        // Sends the stored access token; the same Answer object serves as both success and error
        // listener, as in every request here.
        mLoginConnectionManager.fetchUserProfile(getContext(), tokenBody(prefs().getAccessToken()), answer, answer, TAG);
    }

    private void showStep(int step) {
        mStep = step;
        ViewGroup form = (ViewGroup) mView.findViewById(R.id.input_form);
        // Hides each child of the form from index 2 on, or from 0 on the profile step, so outside
        // the profile step the form's first two children stay visible.
        for (int i = step == PROFILE ? 0 : 2; i < form.getChildCount(); i++) {
            form.getChildAt(i).setVisibility(View.GONE);
        }
        // Only the rows listed for the step come back; e.g. OTP (2) shows input_otp,
        // resend_otp_button and back_to_login_button.
        for (int id : STEP_VIEWS[step]) {
            form.findViewById(id).setVisibility(View.VISIBLE);
        }
        // The action button is reshown after the loops, since the hiding loop may have hidden it;
        // every step has one, labelled from ACTIONS.
        TextView action = (TextView) form.findViewById(R.id.action_button);
        action.setText(ACTIONS[step]);
        action.setVisibility(View.VISIBLE);
    }

    private void onButtonClick(int id) {
        // The four navigation buttons are matched by id first; the only other id that reaches here
        // is action_button, which falls to the step checks.
        if (id == R.id.sign_up_button) {
            showStep(SIGN_UP);
        } else if (id == R.id.forgot_pin_button) {
            showStep(FORGOT_PIN);
        } else if (id == R.id.back_to_login_button) {
            showStep(LOGIN);
        } else if (id == R.id.resend_otp_button) {
            resendOtp();
        } else if (mStep == LOGIN && filled(R.id.input_email, R.id.input_pin)) {
            login();
        } else if (mStep == SIGN_UP && filled(R.id.input_email, R.id.input_mobile)) {
            signUp();
        } else if (mStep == OTP && filled(R.id.input_otp)) {
            verifyOtp();
        } else if (mStep == CREATE_PIN && filled(R.id.input_pin)) {
            createPin();
        } else if (mStep == FORGOT_PIN && filled(R.id.input_email)) {
            forgotPin();
        } else if (mStep == RESET_PIN && filled(R.id.input_reset_code, R.id.input_pin)) {
            resetPin();
        } else if (mStep == PROFILE && filled(R.id.input_name)) {
            saveProfile();
        }
    }

    private void login() {
        displayDialog();
        Answer<LoginResponseDto> answer = new Answer<LoginResponseDto>() {
            @Override
            void onAnswer(LoginResponseDto response) {
                // Only LOGGED_IN_SUCCESSFULLY counts; the session goes to preferences first, and
                // the fresh token is also handed to the profile fetch directly. Any other status
                // shows the invalid-user alert.
                if (EcConstants.ResponseCodes.LOGGED_IN_SUCCESSFULLY.equals(response.status)) {
                    EcPreferencesManager prefs = prefs();
                    prefs.setAccessToken(response.accessToken);
                    prefs.setUserProfileId(response.id);
                    prefs.setUserName(response.name);
                    prefs.setUserProfileImage(response.image);
                    prefs.setUserEmailId(response.emailId);
                    fetchProfileAndLaunchFeed(response.accessToken);
                } else {
                    alert(EcConstants.LOGIN_RESPONSE_INVALID_USER);
                }
            }
        };
        // Carries the email and PIN; mobile, OTP and reset code stay null.
        mLoginConnectionManager.loginUser(getContext(), body(text(R.id.input_pin), null, null, null), answer, answer, TAG);
    }

    private void fetchProfileAndLaunchFeed(String accessToken) {
        // A second progress dialog, as the login Answer has just closed the first.
        displayDialog();
        Answer<ViewProfileResponseDto> answer = new Answer<ViewProfileResponseDto>() {
            @Override
            void onAnswer(ViewProfileResponseDto response) {
                // The mobile-verified flag is updated only when a profile comes back, but the feed
                // opens either way; a failed request only shows the no-connection toast and the
                // screen stays.
                if (response.profile != null) {
                    prefs().setMobileNumberVerified(response.profile.isMobileActive);
                }
                // The REDIRECT extra of the activity's intent is passed through, null if absent.
                EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchFeedScreen(getActivity().getApplicationContext(),
                        getActivity().getIntent().getStringExtra(EcConstants.IntentKeys.REDIRECT));
            }
        };
        mLoginConnectionManager.fetchUserProfile(getContext(), tokenBody(accessToken), answer, answer, TAG);
    }

    private void signUp() {
        displayDialog();
        Answer<SignUpResponseDto> answer = new Answer<SignUpResponseDto>() {
            @Override
            void onAnswer(SignUpResponseDto response) {
                // Only an unknown account goes on: the verification-in-progress flag is set and
                // the OTP is sent to the typed mobile. A known or inactive account just gets an
                // alert, and any other status closes the dialog with nothing shown.
                if (EcConstants.ResponseCodes.USER_ACCOUNT_DOES_NOT_EXITS.equals(response.status)) {
                    prefs().setAccountVerificationProgress(true);
                    alert(EcConstants.ResponseMessages.USER_ACCOUNT_DOES_NOT_EXISTS_MESSAGE);
                    sendOtp();
                } else if (EcConstants.ResponseCodes.USER_ACCOUNT_ALREADY_EXISTS.equals(response.status)) {
                    alert(EcConstants.ResponseMessages.USER_ACCOUNT_ALREADY_EXISTS_MESSAGE);
                } else if (EcConstants.ResponseCodes.INACTIVE_USER.equals(response.status)) {
                    alert(EcConstants.ResponseMessages.INACTIVE_USER_MESSAGE);
                }
            }
        };
        // Sends the email and mobile; this manager call takes the tag before the two listeners.
        mLoginConnectionManager.signUpUser(getContext(), body(null, text(R.id.input_mobile), null, null), TAG, answer, answer);
    }

    private void sendOtp() {
        // Called only from the sign-up answer, after that dialog has closed; it opens no progress
        // dialog of its own.
        Answer<VerifyPhoneResponseDto> answer = new Answer<VerifyPhoneResponseDto>() {
            @Override
            void onAnswer(VerifyPhoneResponseDto response) {
                // Status is compared to the literal success; only then does the OTP step show,
                // with the server's message as a toast.
                if ("success".equals(response.status)) {
                    showStep(OTP);
                    EcUtility.createToastMessage(getContext(), response.message);
                } else {
                    alert(response.message);
                }
            }
        };
        mLoginConnectionManager.sendOtpToUser(getContext(), body(null, text(R.id.input_mobile), null, null), answer, answer, TAG);
    }

    private void resendOtp() {
        displayDialog();
        Answer<ResendOtpResponse> answer = new Answer<ResendOtpResponse>() {
            @Override
            void onAnswer(ResendOtpResponse response) {
                EcUtility.createToastMessage(getContext(), response.message);
            }
        };
        // The mobile row is hidden on the OTP step but keeps the number typed at sign-up, which is
        // what goes out again.
        mLoginConnectionManager.resendOtpRequest(getContext(), body(null, text(R.id.input_mobile), null, null), answer, answer, TAG);
    }

    private void verifyOtp() {
        displayDialog();
        Answer<VerifyOtpResposneDto> answer = new Answer<VerifyOtpResposneDto>() {
            @Override
            void onAnswer(VerifyOtpResposneDto response) {
                // A correct OTP leads straight into saveVerifiedMobile; otherwise the server's
                // message is alerted and the OTP step stays.
                if ("success".equals(response.status)) {
                    saveVerifiedMobile();
                } else {
                    alert(response.message);
                }
            }
        };
        // Sends the email and the code; the mobile is not part of this body.
        mLoginConnectionManager.verifyOtpToUser(getContext(), body(null, null, text(R.id.input_otp), null), answer, answer, TAG);
    }

    private void saveVerifiedMobile() {
        displayDialog();
        Answer<DigitsVerifyMobileNumberResponseDto> answer = new Answer<DigitsVerifyMobileNumberResponseDto>() {
            @Override
            void onAnswer(DigitsVerifyMobileNumberResponseDto response) {
                // Success marks the mobile verified, ends the verification-in-progress flag set at
                // sign-up, and moves to the PIN step.
                if ("success".equals(response.status)) {
                    prefs().setMobileNumberVerified(true);
                    prefs().setAccountVerificationProgress(false);
                    showStep(CREATE_PIN);
                } else {
                    alert(response.message);
                }
            }
        };
        // The mobile again comes from the sign-up row, hidden since then.
        mLoginConnectionManager.fetchVerifyMobileResponseDto(getContext(), body(null, text(R.id.input_mobile), null, null), answer, answer);
    }

    private void createPin() {
        displayDialog();
        Answer<CreatePinResposneDto> answer = new Answer<CreatePinResposneDto>() {
            @Override
            void onAnswer(CreatePinResposneDto response) {
                // Success is PIN_UPDATED_SUCCESFULLY only; backToLogin handles both outcomes.
                backToLogin(EcConstants.ResponseCodes.PIN_UPDATED_SUCCESFULLY.equals(response.status), response.message);
            }
        };
        // Sends the email from the sign-up step and the new PIN.
        mLoginConnectionManager.createPinForUser(getContext(), body(text(R.id.input_pin), null, null, null), answer, answer, TAG);
    }

    private void forgotPin() {
        displayDialog();
        Answer<ForgotPasswordResponseDto> answer = new Answer<ForgotPasswordResponseDto>() {
            @Override
            void onAnswer(ForgotPasswordResponseDto response) {
                // On success the reset step shows, asking for the reset code and a new PIN.
                if (EcConstants.ResponseCodes.FORGOT_PASSWORD_EMAIL_ID_SENT_SUCCESSFULLY.equals(response.status)) {
                    showStep(RESET_PIN);
                    EcUtility.createToastMessage(getContext(), response.message);
                } else {
                    alert(response.message);
                }
            }
        };
        // Only the email and event id are sent; the tag again comes before the listeners.
        mLoginConnectionManager.forgotPasswordResponseFromUrl(getContext(), body(null, null, null, null), TAG, answer, answer);
    }

    private void resetPin() {
        displayDialog();
        Answer<ResetPasswordResponseDto> answer = new Answer<ResetPasswordResponseDto>() {
            @Override
            void onAnswer(ResetPasswordResponseDto response) {
                backToLogin(EcConstants.ResponseCodes.RESET_PASSWORD_PIN_UPDATED_SUCCESSFULLY.equals(response.status), response.message);
            }
        };
        // Sends the email, the new PIN and the reset code; success is
        // RESET_PASSWORD_PIN_UPDATED_SUCCESSFULLY only.
        mLoginConnectionManager.resetPasswordResponse(getContext(), body(text(R.id.input_pin), null, null, text(R.id.input_reset_code)), TAG, answer, answer);
    }

    /**
     * After a new PIN: the login step with the email kept, else the server's message.
     */
    private void backToLogin(boolean done, String message) {
        // On failure the step does not change, so alert() still uses the create or reset PIN
        // label.
        if (done) {
            setText(R.id.input_pin, "");
            showStep(LOGIN);
            EcUtility.createToastMessage(getContext(), message);
        } else {
            alert(message);
        }
    }

    private void saveProfile() {
        displayDialog();
        // Final so the answer can read the name it sent; with mProfile null (profile never loaded)
        // showContactNo goes as false.
        final CreateProfileRequestDto request = new CreateProfileRequestDto();
        request.eventId = prefs().getEventId();
        request.accessToken = prefs().getAccessToken();
        request.name = text(R.id.input_name);
        // Name and mobile use text(), unlike summary and website below.
        request.mobileNumber = text(R.id.input_mobile);
        // Sent also when emptied, so the server clears them.
        request.summary = field(R.id.input_summary);
        request.website = field(R.id.input_website);
        // Sent always, so it keeps the value the profile had.
        request.showContactNo = mProfile != null && mProfile.showContactNo;
        Answer<CreateProfileResponseDto> answer = new Answer<CreateProfileResponseDto>() {
            @Override
            void onAnswer(CreateProfileResponseDto response) {
                // Success records that the profile exists, updates the stored name and closes the
                // activity.
                if ("success".equals(response.status)) {
                    prefs().setProfileCreatedSuccessfully(true);
                    prefs().setUserName(request.name);
                    EcUtility.createToastMessage(getContext(), response.message);
                    getActivity().finish();
                } else {
                    alert(response.message);
                }
            }
        };
        // A fresh UserConnectionManager per save; the body is the Gson JSON of the whole request.
        new UserConnectionManager().createProfile(getContext(), new Gson().toJson(request), answer, answer, TAG);
    }

    /**
     * Marks each empty field and tells whether all were filled.
     */
    private boolean filled(int... ids) {
        // Checks every id rather than stopping at the first empty one, so all empty fields are
        // marked; e.g. login with both empty marks email and PIN and returns false. A field of
        // only spaces trims to empty and counts as unfilled.
        boolean filled = true;
        for (int id : ids) {
            if (text(id) == null) {
                ((EditText) mView.findViewById(id)).setError(getString(R.string.field_required));
                filled = false;
            }
        }
        return filled;
    }

    /**
     * The field's trimmed text.
     */
    private String field(int id) {
        // The id must name an EditText inside mView, or the cast fails.
        return ((EditText) mView.findViewById(id)).getText().toString().trim();
    }

    /**
     * The field's trimmed text, or null when empty (and so not sent).
     */
    private String text(int id) {
        String text = field(id);
        return text.isEmpty() ? null : text;
    }

    private void setText(int id, String text) {
        ((EditText) mView.findViewById(id)).setText(text);
    }

    /**
     * Every account request has this shape: the event id from preferences and the email field's
     * text, plus whichever of pin, mobile, otp and reset code the caller passes; e.g. verifyOtp
     * passes only otp, so pin, mobile and reset code stay null.
     */
    private String body(String pin, String mobileNumber, String otp, String resetCode) {
        AccountRequestDto request = new AccountRequestDto();
        request.eventId = prefs().getEventId();
        request.emailId = text(R.id.input_email);
        request.pin = pin;
        request.mobileNumber = mobileNumber;
        request.otp = otp;
        request.resetCode = resetCode;
        return new Gson().toJson(request);
    }

    /**
     * Only the event id and access token; the profile fetches send nothing else.
     */
    private String tokenBody(String accessToken) {
        BaseRequestDto request = new BaseRequestDto();
        request.eventId = prefs().getEventId();
        request.accessToken = accessToken;
        return new Gson().toJson(request);
    }

    /**
     * The label comes from mStep at the moment the alert fires, so a step change made before it
     * changes the label.
     */
    private void alert(String message) {
        displayAlertDialog(message, getString(ACTIONS[mStep]));
    }

    private EcPreferencesManager prefs() {
        return EcPreferencesManager.getInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels requests tagged TAG through VolleyManager; Answer's activity check covers
        // replies that still arrive.
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
    }

    /**
     * Hands an answer that arrives while the screen is shown on, after closing the progress
     * dialog; a failed request shows the no-connection message.
     */
    private abstract class Answer<T> implements Response.Listener<T>, Response.ErrorListener {

        /**
         * Runs only while the fragment has an activity, after the dialog is closed.
         */
        abstract void onAnswer(T response);

        @Override
        public void onResponse(T response) {
            // A reply arriving after the fragment has lost its activity is dropped without
            // touching the dialog or the views.
            if (getActivity() != null) {
                dismissDialog();
                onAnswer(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any Volley failure, server errors included, shows the same no-connection toast; the
            // step does not change.
            if (getActivity() != null) {
                dismissDialog();
                EcUtility.createToastMessage(getContext(), getString(R.string.no_internet_connection));
            }
        }
    }
}
