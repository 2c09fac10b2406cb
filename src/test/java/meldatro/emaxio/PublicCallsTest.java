/*
 * Calls the app's managers directly, with no screen involved, and checks the answers the server
 * gives, then the survey-by-source and media rules. Every callback writes into the one-slot mBox.
 * answer() runs the looper until the slot is filled, returns the value and clears the slot, so
 * each call must be followed by its answer() before the next call. Errors land in the same slot,
 * so a failed call shows up as a ClassCastException where the caller uses the typed result.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.tickets.TicketsManager;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.AttendeeFields;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.polls.PollsAndSurveyManager;
import meldatro.emaxio.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.polls.io.dto.PollsSubmitDataDto;
import meldatro.emaxio.polls.ui.PollsAndSurveyActivity;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.gcm.io.ClevertapConnectionManager;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.io.EcLoginConnectionManager;
import meldatro.eventconnectsdk.login.io.dto.LoginResponseDto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * J29: the public calls no screen makes, answered by the stand-in server; then the survey, media
 * and form rules the screens rest on.
 */
public class PublicCallsTest extends StandInServerTestCase {

    /**
     * One shared result slot, where null means no answer yet. A callback delivering null would
     * therefore leave answer() waiting until waitFor times out.
     */
    private final Object[] mBox = new Object[1];

    /**
     * Builds a Callback that stores either the result or the MeldatroError into mBox.
     */
    private <T> Callback<T> box() {
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                mBox[0] = result;
            }

            @Override
            public void onError(MeldatroError error) {
                mBox[0] = error;
            }
        };
    }

    /**
     * Clearing the slot after reading makes the next call's waitFor wait for a fresh answer
     * instead of returning the previous one at once.
     */
    private <T> T answer() throws Exception {
        waitFor(() -> mBox[0] != null);
        T result = (T) mBox[0];
        mBox[0] = null;
        return result;
    }

    @Test
    public void fetchConfigSavePollsAndClevertapIdAnswer() throws Exception {
        // The config fetch needs no prior loadConfig, and its answer names event 201690.
        ConfigManager.getInstance().fetchConfig(context, "t", 316, this.<Config>box());
        Config config = answer();
        assertEquals("201690", config.eventId);

        PollsSubmitDataDto dto = new PollsSubmitDataDto();
        dto.surveyId = "s-feedback";
        dto.data = new ArrayList<>();
        dto.data.add(new AttendeeFields());
        dto.data.get(0).label = "Name";
        dto.data.get(0).value = "Ann";
        // savePollsData reports through the ticketing SDK's buyer-form listener rather than
        // Callback, so this listener fills mBox itself.
        PollsAndSurveyManager.getInstance().savePollsData(dto, context, new TicketsManager.SaveBuyerFormDataListener() {
            @Override
            public void onBuyerFormDataSaved(SaveBuyerFormDataDto response) {
                mBox[0] = response;
            }

            @Override
            public void onBuyerFormDataSaveFailed(VolleyError error) {
                mBox[0] = error;
            }
        }, "t");
        assertEquals("success", this.<SaveBuyerFormDataDto>answer().status);
        // The server keeps each stored survey body. The string comparison fixes the exact
        // serialized field order: data first, then surveyId.
        assertEquals("{\"data\":[{\"label\":\"Name\",\"value\":\"Ann\"}],\"surveyId\":\"s-feedback\"}", server.stored("survey").get(0).toString());

        // Login runs here only to obtain a real access token, which the sendClevertapId request
        // carries inside its JSON body.
        new EcLoginConnectionManager().loginUser(context, "{\"emailId\":\"alice@example.com\",\"pin\":\"1234\",\"eventId\":\"201690\"}",
                response -> mBox[0] = response, error -> mBox[0] = error, "t");
        String token = this.<LoginResponseDto>answer().accessToken;
        new ClevertapConnectionManager().sendClevertapId(context, "{\"clevertapId\":\"ct-1\",\"eventId\":\"201690\",\"accessToken\":\"" + token + "\"}",
                response -> mBox[0] = response, error -> mBox[0] = error, "t");
        assertEquals("success", this.<ForgotPasswordResponseDto>answer().status);
    }

    @Test
    public void surveyIdsAreGatheredPerSource() throws Exception {
        loadConfig("201690");
        // Each row holds a source, the id passed with it (null where none is given) and the name
        // of the first survey the server returns for that source.
        String[][] cases = {{"from_exhibitor_survey", null, "Exhibitor feedback"}, {"from_app_survey", null, "Event feedback"},
                {"from_session_detail_screen", "2001", "Session feedback"}, {"from_participant_profile_screen", "1001", "Speaker feedback"}};
        for (String[] c : cases) {
            PollsAndSurveyManager.getInstance().fetchMultipleSurveys(context, c[0], c[1], this.<MultipleSurveyResponseDto>box(), "t");
            // The source string is the assertion message, so a failure names its case.
            assertEquals(c[0], c[2], this.<MultipleSurveyResponseDto>answer().surveys.get(0).name);
        }
        // An unrecognized source yields an empty survey list rather than an error, even when an id
        // is given.
        PollsAndSurveyManager.getInstance().fetchMultipleSurveys(context, "elsewhere", "2001", this.<MultipleSurveyResponseDto>box(), "t");
        assertEquals(0, this.<MultipleSurveyResponseDto>answer().surveys.size());
    }

    @Test
    public void mediaFallsBackToTheDefaultEvent() throws Exception {
        // No loadConfig runs first, and the singletons were reset, so no event id has been set in
        // this test. The answer is still the sponsors list, and the first key of its first map is
        // the category title.
        MediaManager.newInstance().fetchMediaList("sponsors", "cat-sponsors", context, "t", this.<MediaResponseDto>box());
        assertEquals("Gold sponsors", this.<MediaResponseDto>answer().mediaMap.get(0).keySet().iterator().next());
    }

    @Test
    public void unknownSurveyShowsNoFormAndNoSpinner() throws Exception {
        PollsAndSurveyActivity survey = Robolectric.buildActivity(PollsAndSurveyActivity.class,
                new Intent(context, PollsAndSurveyActivity.class).putExtra("survey_id", "none")).setup().get();
        // The progress bar turning GONE marks the end of loading. Only after that does the check
        // that the form stayed hidden mean anything.
        waitFor(() -> survey.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, survey.findViewById(R.id.polls_layout).getVisibility());
    }
}
