/*
 * Tests survey list screens, survey forms and the About enquiry form against the server. names()
 * reads each list row's text once the list has an adapter, and form() waits for the fields layout
 * to become visible and returns its inputs. submit() and submitted() fill and send those inputs,
 * with submitted() waiting for the server to store one enquiry. fromSdk() opens a list through the
 * SDK's callback listener, and back() presses back and returns the screen started in response, so
 * the tests can check where back leads for each source.
 */
package meldatro.emaxio;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.about.AboutEmaxioActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.polls.ui.PollsAndSurveyActivity;
import meldatro.emaxio.polls.ui.PollsAndSurveyLayout;
import meldatro.eventconnectsdk.EcBaseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19 survey lists by source, forms and answers, back per source; J20 the About enquiry.
 */
public class SurveyScreensTest extends StandInServerTestCase {

    /** The survey names a list screen shows once loaded. */
    private String names(Activity activity) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        // Reads only the laid-out child rows, each followed by a semicolon, so two rows give
        // "A;B;".
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return names.toString();
    }

    /** The form's inputs once its fields have arrived. */
    private EditText[] form(Activity activity) throws Exception {
        final PollsAndSurveyLayout layout = (PollsAndSurveyLayout) activity.findViewById(R.id.polls_layout);
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
        // The layout alternates label and input, so the inputs sit at odd indices and there are
        // half as many as children. With 10 children that gives 5 inputs, at 1, 3, 5, 7 and 9.
        EditText[] inputs = new EditText[layout.getChildCount() / 2];
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = (EditText) layout.getChildAt(2 * i + 1);
        }
        return inputs;
    }

    /** Fills the form but for the field at index empty (-1: none) and submits it. */
    private void submit(Activity activity, EditText[] inputs, int empty) {
        // Answer i goes to input i, so a form with more than five inputs would index past this
        // array.
        String[] answers = {"Ann", "ann@example.com", "9000000000", "Pune", "More talks"};
        for (int i = 0; i < inputs.length; i++) {
            // Leaving one field empty lets a test check that the submission is refused.
            inputs[i].setText(i == empty ? "" : answers[i]);
        }
        activity.findViewById(R.id.submit_button).performClick();
    }

    /** The enquiry the server stored for a filled form. */
    private JsonObject submitted(Activity activity, EditText[] inputs) throws Exception {
        submit(activity, inputs, -1);
        // Exactly one stored enquiry is expected, so a test can call this only once.
        waitFor(() -> server.stored("enquiry").size() == 1);
        return server.stored("enquiry").get(0);
    }

    private MultipleSurveyListActivity fromSdk(String id, String source, String from) {
        // The listener starts the list screen from the application context, so the intent is read
        // from the application's shadow rather than from an activity's.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchMultipleSurveyScreen(context, id, source, "speakers", "Speakers", from);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MultipleSurveyListActivity.class, intent).setup().get();
    }

    private Intent back(Activity activity) {
        activity.onBackPressed();
        // Returns the screen opened in response to back, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appSurveyListFormAndAnswers() throws Exception {
        loadConfig("201690");
        // SettingActivity is used only as an EmaxioBaseActivity whose side-panel handler opens the
        // survey list.
        EmaxioBaseActivity from = Robolectric.buildActivity(SettingActivity.class).setup().get();
        from.handleMenuClick(ConfigManager.getInstance().getSidepanelItem("survey"));
        MultipleSurveyListActivity list = next(from, MultipleSurveyListActivity.class);
        assertEquals("Event feedback;Food and drinks;", names(list));
        screenshot(list, "survey-list");
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        PollsAndSurveyActivity survey = next(list, PollsAndSurveyActivity.class);
        EditText[] inputs = form(survey);
        assertEquals(5, inputs.length);
        // Field 3 is left empty, and the half-second pause then shows that nothing reached the
        // server.
        submit(survey, inputs, 3);
        Thread.sleep(500);
        assertTrue(server.stored("enquiry").isEmpty());
        // A filled form sends both an enquiry and a survey record. The enquiry holds the five
        // answers under fixed keys, and the survey record holds them as a five-item data array.
        JsonObject sent = submitted(survey, inputs);
        screenshot(survey, "survey-form");
        assertEquals("{\"name\":\"Ann\",\"emailId\":\"ann@example.com\",\"mobileNo\":\"9000000000\",\"placeName\":\"Pune\",\"comments\":\"More talks\"}", sent.toString());
        // The survey record is waited for on its own because it may be stored after the enquiry.
        waitFor(() -> server.stored("survey").size() == 1);
        assertEquals("s-feedback", server.stored("survey").get(0).get("surveyId").getAsString());
        assertEquals(5, server.stored("survey").get(0).getAsJsonArray("data").size());

        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        PollsAndSurveyActivity food = next(list, PollsAndSurveyActivity.class);
        EditText[] three = form(food);
        assertEquals(3, three.length);
        submit(food, three, -1);
        waitFor(() -> server.stored("survey").size() == 2);
        assertEquals("s-food", server.stored("survey").get(1).get("surveyId").getAsString());
        // Back from the app survey list leads to the home screen.
        assertEquals(FeedActivity.class.getName(), back(list).getComponent().getClassName());
    }

    @Test
    public void sessionAndParticipantSurveysAndBackPerSource() throws Exception {
        loadConfig("201690");
        // A null last argument means the list was opened without a further origin, which for a
        // session leads back home.
        MultipleSurveyListActivity session = fromSdk("2001", "from_session_detail_screen", null);
        assertEquals("Session feedback;", names(session));
        assertEquals(FeedActivity.class.getName(), back(session).getComponent().getClassName());
        MultipleSurveyListActivity speaker = fromSdk("1001", "from_participant_profile_screen", null);
        assertEquals("Speaker feedback;", names(speaker));
        // From a participant profile, back goes up to the participants list of the type passed by
        // fromSdk, which here is speakers.
        Intent up = back(speaker);
        assertEquals(ParticipantsDetailActivity.class.getName(), up.getComponent().getClassName());
        assertEquals("speakers", up.getStringExtra("participants_type"));
        // When the profile itself was reached from a session detail, back goes home instead.
        speaker = fromSdk("1001", "from_participant_profile_screen", "from_session_detail_screen");
        assertEquals(FeedActivity.class.getName(), back(speaker).getComponent().getClassName());
    }

    @Test
    public void aboutEnquirySendsTheFiveAnswers() throws Exception {
        loadConfig("201690");
        AboutEmaxioActivity about = Robolectric.buildActivity(AboutEmaxioActivity.class,
                new Intent(context, AboutEmaxioActivity.class).putExtra("survey_parent_id", "p1")).setup().get();
        EditText[] inputs = form(about);
        // inputs[4] sits at child index 9, so index 8 of the same layout is its label.
        assertEquals("Your enquiry", ((TextView) ((ViewGroup) inputs[4].getParent()).getChildAt(8)).getText().toString());
        JsonObject sent = submitted(about, inputs);
        screenshot(about, "about-enquiry");
        assertEquals("Ann", sent.get("name").getAsString());
        assertEquals("More talks", sent.get("comments").getAsString());
    }
}
