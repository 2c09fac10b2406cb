/*
 * Robolectric tests that drive the login screen through its fields and buttons, then check the
 * alerts, the visible fields and the values stored in preferences. The helpers such as openLogin,
 * type, tap, confirmAlert, logIn and waitFor are inherited from SdkTestCase, as is the server
 * object. The server lets a test read the latest OTP or PIN reset code sent for an email, which is
 * how the sign-up and reset flows are completed. waitFor polls a condition, so steps that wait on
 * a reply are checked once the screen has changed rather than at once.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.util.EcConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, sign up with OTP and PIN, and PIN reset on the login screen against the stand-in server.
 */
public class AccountTest extends SdkTestCase {

    @Test
    public void logInRejectsEmptyFieldAndWrongPin() throws Exception {
        // The argument is the redirect value that the feed intent is later expected to carry back.
        UserInputActivity login = openLogin("agenda_screen");
        assertEquals("Welcome to Tech Summit 2016", text(login, R.id.header_text));
        type(login, R.id.input_email, "alice@example.com");
        tap(login, R.id.action_button);
        // A PIN left empty must fail locally: the field gets an error and no dialog appears, which
        // shows no request went out.
        assertNotNull(((EditText) login.findViewById(R.id.input_pin)).getError());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());
        type(login, R.id.input_pin, "9999");
        tap(login, R.id.action_button);
        confirmAlert(EcConstants.LOGIN_RESPONSE_INVALID_USER);
        // A rejected PIN must leave the access token empty.
        assertEquals("", prefs().getAccessToken());
        screenshot(login, "sdk-login");

        // logIn returns the intent that opens the feed; its REDIRECT extra must echo the value
        // given to openLogin.
        Intent feed = logIn(login, "alice@example.com", "1234");
        assertEquals("agenda_screen", feed.getStringExtra(EcConstants.IntentKeys.REDIRECT));
        assertFalse(prefs().getAccessToken().isEmpty());
        assertEquals("1001", prefs().getUserProfileId());
        assertEquals("Alice Rao", prefs().getUserName());
        assertEquals("alice@example.com", prefs().getUserEmailId());
        assertTrue(prefs().getMobileNumberVerified());
    }

    @Test
    public void signUpVerifiesMobileAndCreatesPin() throws Exception {
        String email = "carol@example.com";
        UserInputActivity login = openLogin("");
        tap(login, R.id.sign_up_button);
        type(login, R.id.input_email, email);
        type(login, R.id.input_mobile, "9811111111");
        tap(login, R.id.action_button);
        // An email with no account gets this alert on sign-up, and the verification-in-progress
        // flag is set.
        confirmAlert(EcConstants.ResponseMessages.USER_ACCOUNT_DOES_NOT_EXISTS_MESSAGE);
        assertTrue(prefs().getAccountVerificaionInProgress());
        waitFor(() -> shown(login, R.id.input_otp));
        // The first code is kept so the resend can be proven by a changed code.
        String firstOtp = server.lastOtp(email);
        tap(login, R.id.resend_otp_button);
        waitFor(() -> !firstOtp.equals(server.lastOtp(email)));
        screenshot(login, "sdk-otp");
        type(login, R.id.input_otp, server.lastOtp(email));
        tap(login, R.id.action_button);
        // A correct OTP swaps the OTP field for the PIN field and clears the in-progress flag.
        waitFor(() -> shown(login, R.id.input_pin) && !shown(login, R.id.input_otp));
        assertTrue(prefs().getMobileNumberVerified());
        assertFalse(prefs().getAccountVerificaionInProgress());

        type(login, R.id.input_pin, "5555");
        tap(login, R.id.action_button);
        // Creating the PIN returns to the login form with the email still filled in.
        waitFor(() -> shown(login, R.id.sign_up_button));
        assertEquals(email, text(login, R.id.input_email));
        // The login reads the mobile's state back from the server's profile.
        prefs().setMobileNumberVerified(false);
        logIn(login, email, "5555");
        assertTrue(prefs().getMobileNumberVerified());
    }

    @Test
    public void forgotPinResetsIt() throws Exception {
        String email = "bob@example.com";
        UserInputActivity login = openLogin("");
        // The reset flow sends a code for the email; the test reads it from the server and sets a
        // new PIN with it.
        tap(login, R.id.forgot_pin_button);
        type(login, R.id.input_email, email);
        tap(login, R.id.action_button);
        waitFor(() -> shown(login, R.id.input_reset_code));
        type(login, R.id.input_reset_code, server.lastResetCode(email));
        type(login, R.id.input_pin, "8765");
        tap(login, R.id.action_button);
        waitFor(() -> shown(login, R.id.sign_up_button));
        logIn(login, email, "8765");
        // Logging in with the new PIN proves it replaced the old one, and the profile id ties it
        // to the same account.
        assertEquals("1002", prefs().getUserProfileId());
    }

    @Test
    public void signUpAnswersShowTheirMessages() throws Exception {
        UserInputActivity login = openLogin("");
        tap(login, R.id.sign_up_button);
        type(login, R.id.input_email, "zoe@example.com");
        type(login, R.id.input_mobile, "9800000099");
        tap(login, R.id.action_button);
        // An inactive account gets its alert and stays on the mobile-number step.
        confirmAlert(EcConstants.ResponseMessages.INACTIVE_USER_MESSAGE);
        assertTrue(shown(login, R.id.input_mobile));

        type(login, R.id.input_email, "alice@example.com");
        tap(login, R.id.action_button);
        confirmAlert(EcConstants.ResponseMessages.USER_ACCOUNT_ALREADY_EXISTS_MESSAGE);
        // An existing account gets its alert and a new login screen is started, without starting
        // verification.
        assertEquals(UserInputActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getAccountVerificaionInProgress());
    }
}
